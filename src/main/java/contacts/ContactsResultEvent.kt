package contacts

/** What happens on a cleanup's result dialog. */
sealed class ContactsResultEvent {
    /** Continue was tapped: the dialog closes. */
    data object Continue : ContactsResultEvent()

    /** The dialog was shown: its interstitial may follow. */
    data object ShowInterstitialAd : ContactsResultEvent()

    /** The result screen starts (the restore's processing): its interstitial may come first. */
    data object Start : ContactsResultEvent()

    /** The manual cleanup's result dialog asks to finish (Loaded, or Empty with nothing deleted): its interstitial may come first. */
    data object Loaded : ContactsResultEvent()

    data object Empty : ContactsResultEvent()

    /** Back or cancel on the restore's processing screen: it leaves. */
    data object NavigateBack : ContactsResultEvent()

    /** The screen came back after its interstitial. */
    data object Resume : ContactsResultEvent()
}
