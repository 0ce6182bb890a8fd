/*
 * Gives the UI access to stored history records. Each HistoryRepository call runs in its own
 * coroutine on MainDispatchers.io() inside viewModelScope, so pending jobs are cancelled when the
 * view model is cleared. Each method returns its Job so callers can wait on it. Only
 * getHistoryList publishes data, through historyLiveData.
 */
package com.obvinix.function.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvinix.function.beans.HistoryData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.HistoryRepository
import unnamed.MainDispatchers

class HistoryViewModel(private val historyRepository: HistoryRepository) : ViewModel() {


    val historyLiveData = MutableLiveData<List<HistoryData>>()

    fun addHistory(historyData: HistoryData): Job = viewModelScope.launch(MainDispatchers.io()) {
        historyRepository.add(historyData)
    }

    fun deleteHistory(historyData: HistoryData): Job = viewModelScope.launch(MainDispatchers.io()) {
        historyRepository.delete(historyData)
    }

    /**
     * postValue is used because this runs off the main thread. Add, delete and update post
     * nothing, so the list must be reloaded to show their changes.
     */
    fun getHistoryList(): Job = viewModelScope.launch(MainDispatchers.io()) {
        val historyList = historyRepository.getAll()
        historyLiveData.postValue(historyList)
    }

    fun updateHistory(historyData: HistoryData): Job = viewModelScope.launch(MainDispatchers.io()) {
        historyRepository.update(historyData)
    }
}
