package navresult

/** What a screen receives back from a screen it opened: a value (ValueWrapper) or nothing. */
interface ResultState
