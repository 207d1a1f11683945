/*
 * Adapts MessageStatusRequest.SingleChatCallback to a lambda, logging each outcome and forwarding
 * the chat status list.
 */
package unnamed

internal class SingleChatStatusCallback(
  private val callback: (result: List<MessageStatusResponse.Result.Status>?) -> Unit
) : MessageStatusRequest.SingleChatCallback {

  override fun onSuccess(
    result: MessageStatusResponse.Result.Status?,
    chatStatuses: List<MessageStatusResponse.Result.Status>?
  ) {
    // The single result is only logged; the lambda receives chatStatuses alone.
    Logger.info("MessageStatusRequest.getStatusForSingleChatMessage, result:%s", result)
    callback(chatStatuses)
  }

  /**
   * As in the group callback, failure logs the error without calling the lambda.
   */
  override fun onFailure(error: String) {
    Logger.log("SingleChatMsgStatusCallback onFailure, error:%s", error)
  }
}
