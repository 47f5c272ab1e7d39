/*
 * Reads all company departments from the local store off the main thread, maps them to list
 * entities and publishes them through LiveData for the filter sheet.
 */
package sheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.repository.CompanyDepartmentStore
import app.mapper2.CompanyDepartmentMapper
import app.company.ReportsDepartmentsListItemViewEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DepartmentFilterViewModel(
        private val localCompanyDepartmentsRepository: CompanyDepartmentStore
) : ViewModel() {

    private val _departments = MutableLiveData<List<ReportsDepartmentsListItemViewEntity>>()
    val departments: LiveData<List<ReportsDepartmentsListItemViewEntity>> = _departments

    fun loadDepartments() {
        // The store read runs on Dispatchers.IO, so the result goes through postValue, which is
        // needed off the main thread; each call starts a separate read and posts its own result.
        viewModelScope.launch(Dispatchers.IO) {
            _departments.postValue(
                    CompanyDepartmentMapper.mapToDepartments(localCompanyDepartmentsRepository.getAll())
            )
        }
    }
}
