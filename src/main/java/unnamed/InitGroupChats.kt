/*
 * Passes each JSON object in the array, in index order, to insertGroupChat, logging the array and
 * the elapsed time.
 */
package unnamed

import org.json.JSONArray

internal suspend fun MessageRepository.initGroupChats(array : JSONArray){
    Logger.log("initGroupChat($array)")
    val startTime = AppUtils.logStartTime("initGroupChats")
    for(i in 0 until array.length()){
        val g = array.getJSONObject(i)
        insertGroupChat(g)
    }
    AppUtils.logElapsedTime("initGroupChats", startTime)
}
