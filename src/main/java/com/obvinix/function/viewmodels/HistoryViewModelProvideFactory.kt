/*
 * Creates HistoryViewModel with a given HistoryRepository, since it lacks a no-argument
 * constructor.
 */
package com.obvinix.function.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.HistoryRepository

@Suppress("UNCHECKED_CAST")
class HistoryViewModelProvideFactory(private val historyRepository: HistoryRepository) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, hence the unchecked cast.
        return HistoryViewModel(historyRepository) as T
    }
}
