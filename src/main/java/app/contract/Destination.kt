package app.contract

/**
 * A place the navigator can go to, named by its route.
 */
interface Destination {
    val route: String
}
