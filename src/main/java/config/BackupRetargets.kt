package config

/** The signed-in user's secrets, as the backup module injects them. */
typealias AppSecrets = secrets.AppSecrets
