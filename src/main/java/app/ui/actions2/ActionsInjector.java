package app.ui.actions2;

/**
 * Injector of a screen of Actions (Hilt's *_GeneratedInjector); FragmentComponent implements it.
 * It declares no members: the component's fields are read by the injected class itself.
 */
public interface ActionsInjector {
}
