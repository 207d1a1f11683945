/*
 * Adapts MessageStatusRequest.GroupCallback to a lambda, logging each outcome and forwarding
 * successful status lists.
 */
package unnamed

internal class GroupStatusCallback(
  private val callback: (result: List<MessageStatusResponse.Result.Status>?) -> Unit
) : MessageStatusRequest.GroupCallback {

  override fun onSuccess(result: List<MessageStatusResponse.Result.Status>?) {
    // A null result is logged as size 0 but still forwarded as null.
    Logger.log(
      "MessageStatusRequest.getStatusForGroupMessage, result size:%d",
      if (result == null) 0 else result.size
    )
    callback(result)
  }

  /**
   * The lambda is not called here, so callers get nothing on failure.
   */
  override fun onFailure(error: String) {
    Logger.log("GroupChatMsgStatusCallback onFailure, error:%s", error)
  }
}
