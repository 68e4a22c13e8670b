package app.transfer6;

import app.helpers.CapitalizationMapper;

/**
 * Declares no fields; behavior comes from CapitalizationMapper through the shared INSTANCE.
 */
public final class StatusUnknownR extends CapitalizationMapper {


    public static final StatusUnknownR INSTANCE = new StatusUnknownR(
            );

}
