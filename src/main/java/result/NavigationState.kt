package result

typealias NavigationState = result2.Destination
