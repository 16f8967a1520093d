/*
 * Builds the language picker list off the main thread whenever refresh is called. The first row is
 * a follow-system item named from selectedLanguage, followed by the supported languages from the
 * global settings. Each rebuild replaces the shared list under its lock, then emits Unit.
 * Observers of languageLisLiveData treat that Unit as a signal to read languageListSnapshot.
 */
package com.oplus.community.profile.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.dalreren.perftest.AccountManager
import com.dalreren.perftest.getSupportLanguageList
import com.oplus.community.common.entity.LanguageInfoDTO
import com.oplus.community.common.utils.getCheckedLanguage
import kotlinx.coroutines.Dispatchers

class LanguageListViewModel : ViewModel() {
    private val languageList = mutableListOf<LanguageInfoDTO>()
    /**
     * Copies the list under the same lock the builder uses, so readers never see it half cleared.
     */
    val languageListSnapshot: List<LanguageInfoDTO> get() = synchronized(languageList) { languageList.toList() }

    /**
     * Read only when a rebuild runs, so set it before calling refresh for the new name to appear
     * on the first row.
     */
    var selectedLanguage: String = ""

    private val refreshTrigger = MutableLiveData<Unit>()

    val languageLisLiveData: LiveData<Unit> = refreshTrigger.switchMap {
        liveData(Dispatchers.IO) {
            val languageChecked = getCheckedLanguage()
            // True when no language is checked or its code is null or empty; in that case the
            // follow-system row is the checked one.
            val hasLanguageEmpty = languageChecked?.languageCode.isNullOrEmpty()

            val newList = mutableListOf<LanguageInfoDTO>()

            // add "follow system" language item
            val followLanguage = LanguageInfoDTO.createWithName(selectedLanguage)
            followLanguage.isChecked = hasLanguageEmpty
            newList.add(followLanguage)

            // add support language items
            val tempList =
                AccountManager.getInstance().globalPresenter.getGlobalSettings()?.getSupportLanguageList()
            if (!tempList.isNullOrEmpty()) {
                // When nothing is checked, the supported items keep whatever isChecked values they
                // arrived with.
                if (!hasLanguageEmpty) {
                    tempList.forEach {
                        // Mutates the returned items in place; for a checked code of "en", only
                        // the item whose code is "en" ends up checked.
                        it.isChecked = it.languageCode == languageChecked?.languageCode
                    }
                }
                newList.addAll(tempList)
            }
            synchronized(languageList) {
                languageList.clear()
                languageList.addAll(newList)
            }
            emit(Unit)
        }
    }

    fun refresh() {
        // Sets the LiveData value directly, so this must be called on the main thread.
        refreshTrigger.value = Unit
    }
}
