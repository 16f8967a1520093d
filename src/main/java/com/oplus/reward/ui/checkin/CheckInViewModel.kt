package com.oplus.reward.ui.checkin

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.dalreren.perftest.CheckInExtendInfo
import com.dalreren.perftest.CheckInService
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.UserCheckInDto
import com.dalreren.perftest.UserCheckInDtoHelper
import com.oplus.community.resources.R.string
import com.oplus.reward.entity.RecordDetailsDTO
import com.oplus.reward.entity.RecordSetDTO
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * ViewModel for handling check-in state and records
 */
@HiltViewModel
class CheckInViewModel @Inject constructor(
    private val repository: CheckInService
) : ViewModel() {

    private val pageIndex = MutableLiveData<Int>()
    
    // Member variables to store UserCheckInDto and RecordSetDTO information
    var checkInInfo: UserCheckInDto? = null
        private set
    private var recordSet: RecordSetDTO? = null
    
    // Tracks whether the user has checked in
    var checkedIn: Boolean = false

    /**
     * Each new page value runs check-in plus a record fetch again; setting the same page repeats
     * both calls.
     */
    val recordLiveData: LiveData<UiState<RecordSetDTO>> = pageIndex.switchMap {
        createRecordLiveData(it)
    }
    
    /**
     * Creates LiveData for record operations
     */
    private fun createRecordLiveData(page: Int): LiveData<UiState<RecordSetDTO>> = liveData(DispatcherProvider.io()) {
        emit(UiState.Loading)
        // The check-in call runs first on every page load; its result is only cached, never
        // emitted, so a failed check-in leaves the previous checkInInfo in place and the record
        // result still goes out.
        val checkInResult = repository.checkIn()
        if (checkInResult is UiState.Success) {
            checkInInfo = checkInResult.data
        }
        val recordResult = repository.getRecordForCheckIn(page)
        if (recordResult is UiState.Success) {
            // A failed page keeps the last good recordSet, so getRecordDetails keeps showing old
            // records rather than none.
            recordSet = recordResult.data
        }
        emit(recordResult)
    }
    
    /**
     * Gets summary items (total, growth points, red coins) for check-in UI display
     * 
     * @param context The context for accessing string resources
     * @return List of CheckInExtendInfo items
     */
    fun getSummaryItems(context: Context): List<CheckInExtendInfo> {
        val items = mutableListOf<CheckInExtendInfo>()
        
        // With no successful check-in yet this yields an empty list rather than a zero total.
        checkInInfo?.let { info ->
            // Always add the total
            items.add(CheckInExtendInfo(
                UserCheckInDtoHelper.formatSignDays(info, context),
                context.getString(string.nova_community_check_in_total)
            ))
            
            // Add growth points if present
            if (UserCheckInDtoHelper.hasGrowthValue(info)) {
                // Growth points and red coins each add an entry only when present, so the list
                // holds one to three items in that order.
                items.add(CheckInExtendInfo(
                    UserCheckInDtoHelper.growthValue(info),
                    getGrowthPointsLabel(context)
                ))
            }
            
            // Add red coins if present
            if (UserCheckInDtoHelper.hasCredit(info)) {
                items.add(CheckInExtendInfo(
                    UserCheckInDtoHelper.creditValue(info),
                    getRedCoinsLabel(context)
                ))
            }
        }
        
        return items
    }

    /**
     * Gets record details, each carrying the "today" label
     * 
     * @param context The context for accessing string resources
     * @return List of RecordDetailsDTO items
     */
    fun getRecordDetails(context: Context): List<RecordDetailsDTO> {
        val records = mutableListOf<RecordDetailsDTO>()
        // A null set or null or empty record list gives an empty result.
        recordSet?.let { record ->
            record.userSignRecordList?.takeIf { it.isNotEmpty() }?.let { list ->
                records.addAll(list)
            }
        }

        // Set the "today" label on every record
        val todayLabel = context.getString(string.nova_community_check_in_today)
        records.forEach {
            // This writes into the cached DTO objects themselves, so the label stays on them for
            // later callers too.
            it.setToday(todayLabel)
        }

        return records
    }
    
    /**
     * Gets the growth points label for display
     */
    private fun getGrowthPointsLabel(context: Context): String {
        return context.getString(string.nova_community_check_in_growth_points)
    }
    
    /**
     * Gets the red coins label for display
     */
    private fun getRedCoinsLabel(context: Context): String {
        return context.getString(string.nova_community_check_in_red_coins)
    }
    

    /**
     * Loads the first page of records
     */
    fun loadFirstPage() {
        // Pages start at 1, not 0.
        pageIndex.value = 1
    }
}
