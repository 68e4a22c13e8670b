package lambdas

typealias DashboardLambda = app.compose.lambda.ActionLambda
