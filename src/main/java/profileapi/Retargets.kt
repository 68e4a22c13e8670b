package profileapi

typealias ProfileApi = api.ProfileApi
