package app.media.data

// Names this package's callers import that are declared in another package.

// The decompiled Room implementation (MediaDao2.java) reaches Room through obfuscated names;
// MediaDaoImpl is the DAO in its place.
typealias MediaDao2 = MediaDaoImpl
