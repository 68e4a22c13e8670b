package forms

/** Which fields of a form the user has touched. */
class FormState {
    val touched = HashSet<String>()
}
