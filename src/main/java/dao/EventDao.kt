package dao

/**
 * The DAO of the event database's `event_item` table (EventDatabase_Impl names it among its
 * required type converters); nothing in the app reads or writes that table through it.
 */
interface EventDao
