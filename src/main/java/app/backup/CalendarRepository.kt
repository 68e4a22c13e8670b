/*
 * Exposes a ComponentHolder as the database that calendar loading queries through.
 */
package app.backup

import app.content.ComponentHolder

class CalendarRepository(val dataBase: ComponentHolder) : CalendarDataSource
