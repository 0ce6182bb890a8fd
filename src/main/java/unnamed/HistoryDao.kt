package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.obvinix.function.beans.HistoryData

/**
 * The rows of the history screen. HistoryDao_Impl is its implementation.
 */
@Dao
interface HistoryDao {
    @Insert
    fun insert(historyData: HistoryData)

    @Delete
    fun delete(historyData: HistoryData)

    @Update
    fun update(historyData: HistoryData)

    /**
     * All rows, the last updated first.
     */
    @Query("SELECT * FROM HistoryData ORDER BY updated_at DESC")
    fun getAll(): List<HistoryData>
}
