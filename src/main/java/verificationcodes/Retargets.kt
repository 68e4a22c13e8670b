package verificationcodes

typealias CodeType = codes.CodeType
