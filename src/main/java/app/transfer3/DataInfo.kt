/*
 * Pairs an untyped list with a DataAndTime as one ServiceResult event.
 */
package app.transfer3

import app.request.DataAndTime

data class DataInfo(
    val list: ArrayList<*>,
    val dataAndTime: DataAndTime
) : ServiceResult()
