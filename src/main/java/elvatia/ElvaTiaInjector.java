package elvatia;

/**
 * Injector of a screen of ElvaTia (Hilt's *_GeneratedInjector); FragmentComponent implements it.
 * It declares no members: the component's fields are read by the injected class itself.
 */
public interface ElvaTiaInjector {
}
