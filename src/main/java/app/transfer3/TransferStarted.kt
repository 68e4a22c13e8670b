/*
 * Service result that carries a list of transfer data.
 */
package app.transfer3

import app.request.TransferData

data class TransferStarted(val data: List<TransferData>
) : ServiceResult()
