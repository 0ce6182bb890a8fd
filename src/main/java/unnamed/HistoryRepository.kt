package unnamed

import com.obvinix.function.beans.HistoryData
import com.obvinix.function.database.ObviNixDataBase

/**
 * The history rows of the database. Every call blocks, so none may run on the main thread.
 */
class HistoryRepository(database: ObviNixDataBase) {
    private val historyDao = database.historyDao()

    fun add(historyData: HistoryData) = historyDao.insert(historyData)

    fun delete(historyData: HistoryData) = historyDao.delete(historyData)

    fun update(historyData: HistoryData) = historyDao.update(historyData)

    fun getAll(): List<HistoryData> = historyDao.getAll()
}
