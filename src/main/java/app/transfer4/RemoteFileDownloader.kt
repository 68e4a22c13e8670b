package app.transfer4

/** What downloads the files and applications a remote transfer sends (ApplicationFileTransfer). */
typealias RemoteFileDownloader = ApplicationFileTransfer
