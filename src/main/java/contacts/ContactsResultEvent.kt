package contacts

/** What happens on a cleanup's result dialog. */
sealed class ContactsResultEvent {
    /** Continue was tapped: the dialog closes. */
    data object Continue : ContactsResultEvent()

    /** The dialog was shown: its interstitial may follow. */
    data object ShowInterstitialAd : ContactsResultEvent()

    /** The result screen starts (the restore's processing): its interstitial may come first. */
    data object Start : ContactsResultEvent()

    /** The screen came back after its interstitial. */
    data object Resume : ContactsResultEvent()
}
