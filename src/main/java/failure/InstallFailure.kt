package failure

/** Why an install failed; each kind prints its installer status code. */
abstract class InstallFailure
