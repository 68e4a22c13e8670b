package app.share

/** Where the share screens' selectable contents come from (ContentRepository). */
interface ContentSource
