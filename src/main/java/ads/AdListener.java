package ads;

/** Hears the receiving screen's hotspot check timer ({@link helpers.CountdownTimer}) run out. */
public interface AdListener {
    void onHotspotStateChanged(int status);
}
