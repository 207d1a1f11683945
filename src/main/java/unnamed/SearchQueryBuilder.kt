/*
 * Builds raw SQLite queries over the contacts table for listing all contacts, listing favourites
 * and text searches. Each builder combines an optional WHERE filter with the shared ORDER BY from
 * buildOrderClause, which follows the device language and the app's name-order setting. Search
 * text becomes LIKE conditions across the requested or default columns through
 * getSearchColumnsWithValues. getSearchQuery can also limit results to a list of department group
 * ids.
 */
package unnamed

import android.app.Application
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import java.util.Locale
import unnamed.SearchColumns.SearchColumn

open class SearchQueryBuilder(private val application: Application) {

    fun buildAllContactsQuery(): SupportSQLiteQuery = SimpleSQLiteQuery(
        "SELECT * FROM contacts ${buildOrderClause()}"
    ).also {
        logd("Query = ${it.sql}")
    }

    fun buildFavoritesQuery(): SupportSQLiteQuery = SimpleSQLiteQuery(
        "SELECT * FROM contacts WHERE isFavorite = '1' ${buildOrderClause()}"
    ).also {
        logd("Query = ${it.sql}")
    }

    fun getSearchQuery(search: ContactSearchRequest,
                       listOfAllowableDepartments: List<Int> = emptyList()): SupportSQLiteQuery {
        // Department limits apply only for a non-empty list; an empty one searches every group.
        val filter = if (listOfAllowableDepartments.isNotEmpty()) {
            val departmentsQuery = buildDepartmentFilter(listOfAllowableDepartments)
            val columnsQuery = getSearchColumnsWithValues(search.text, search.columns)
            "WHERE ($columnsQuery) AND ($departmentsQuery)"
        } else "WHERE ${getSearchColumnsWithValues(search.text, search.columns)}"

        return SimpleSQLiteQuery(
            "SELECT * FROM contacts $filter ${buildOrderClause()}"
        ).also {
            logd("Query = ${it.sql}")
        }
    }

    /**
     * Joins the ids with OR, e.g. [3, 7] gives '(groupId = 3 OR groupId = 7)'; the list must not
     * be empty because last() throws on an empty list.
     */
    fun buildDepartmentFilter(list: List<Int>) =
        buildString {
            append("(")
            for (index in 0 until list.size - 1) {
                append("groupId = ${list[index]} OR ")
            }
            append("groupId = ${list.last()})")
        }

    fun getSearchColumnsWithValues(searchKey: String,
                                   columns: Set<SearchColumn> = emptySet()): String {

        // Splitting on single spaces means two spaces in a row yield an empty term, which becomes
        // '%%' and matches every row.
        var searchList: ArrayList<String> = if (searchKey.contains(" ")) {
            searchKey.split(" ") as ArrayList<String>
        } else arrayListOf(searchKey)
        var columnsList = columns.takeIf { it.isNotEmpty() }?.toList()
            ?: Contact.Columns.defaultColumns()

        for (i in searchList.indices) {
            // Quotes are doubled so the term stays inside the SQL string literal
            searchList[i] = "'%${searchList[i].replace("'", "''")}%'"
        }

        var filter = ""
        // Each term is ORed across all columns, e.g. 'ann lee' on columns a and b gives (a LIKE
        // '%ann%' OR b LIKE '%ann%') AND (a LIKE '%lee%' OR b LIKE '%lee%').
        searchList.forEachIndexed { searchIndex, it ->
            filter += "("
            columnsList.forEachIndexed { colIndex, col ->
                filter += "$col LIKE $it"
                if (colIndex != columnsList.size - 1) filter += " OR "
            }
            filter += ")"
            if (searchIndex != searchList.size - 1) {
                // Every term must match when the default columns are used, but any single term
                // suffices when columns were passed in.
                filter += if (columns.isEmpty()) " AND " else " OR "
            }
        }

        return filter
    }

    /**
     * Keeps only contacts with a non-empty imUser and searches them over the default columns.
     */
    fun buildImUserSearch(searchKey: String): SupportSQLiteQuery = SimpleSQLiteQuery(
        "SELECT * FROM contacts WHERE imUser != \"\" AND ${getSearchColumnsWithValues(searchKey)} ${buildOrderClause()}"
    ).also {
        logd("Query = ${it.sql}")
    }

    /**
     * Keeps contacts that have at least one way to reach them: an IM user or any of the four
     * number columns.
     */
    fun buildAnyContactSearch(searchKey: String): SupportSQLiteQuery = SimpleSQLiteQuery(
        "SELECT * FROM contacts " +
                "WHERE (imUser != \"\" OR phoneNumber != \"\" OR mobileNumber != \"\" OR otherNumber != \"\" OR smsNumber != \"\") " +
                "AND ${getSearchColumnsWithValues(searchKey)} ${buildOrderClause()}"
    ).also {
        logd("Query = ${it.sql}")
    }

    fun buildFavoritesSearch(searchKey: String): SupportSQLiteQuery = SimpleSQLiteQuery(
        "SELECT * FROM contacts " +
                "WHERE isFavorite = '1' AND imUser != \"\" AND ${getSearchColumnsWithValues(searchKey)} ${buildOrderClause()}"
    ).also {
        logd("Query = ${it.sql}")
    }

    fun buildOrderClause(): String {
        val language = Locale.getDefault().language
        // English uses the case-insensitive NOCASE collation; other languages use LOCALIZED, which
        // sorts by the current locale's rules.
        val setting = if (language == Locale.ENGLISH.language) "NOCASE" else "LOCALIZED"
        val contactsOrderClause = StringBuilder().apply {
            append("ORDER BY ")
            // 0 sorts by first name, anything else by last name
            if (AppUtils.getContactsOrder(application) == 0) {
                // The pronunciation index sorts first and the name index breaks ties.
                val pronunciationColAsc = "indexFirstPronunciation COLLATE $setting ASC"
                val fullNameAsc = "indexFirst COLLATE $setting ASC"
                append("$pronunciationColAsc, $fullNameAsc")
            } else {
                val pronunciationColAsc = "indexLastPronunciation COLLATE $setting ASC"
                val fullNameAsc = "indexLast COLLATE $setting ASC"
                append("$pronunciationColAsc, $fullNameAsc")
            }
        }.toString()
        logd("Local is $language. Will use COLLATE %s", setting)
        return contactsOrderClause
    }
}
