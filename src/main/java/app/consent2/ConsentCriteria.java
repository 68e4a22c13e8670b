/*
 * Exposes one shared Criteria object through the static Instance field.
 */
package app.consent2;

public final class ConsentCriteria implements Criteria {
    public static final ConsentCriteria Instance = new ConsentCriteria();
}
