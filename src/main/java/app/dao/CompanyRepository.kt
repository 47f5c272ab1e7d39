/*
 * Reads and writes the stored Company, its CompanySettingsTable, the TimeOptionTable and the
 * Currency list through DBFlow. Single-row reads return the first row found, or null on an empty
 * table. Single writes go straight through each table's model adapter, while the deleteAll methods
 * first load every row and then remove them one by one inside a transaction run on that table's
 * database. A deleteAll call followed by an insert replaces a table's contents, since an insert
 * only adds rows. The company property is renamed on the JVM to companyValue so its getter does
 * not clash with getCompany().
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.currency.Currency
import tech.branozo.atto.network.dbModels.Company
import tech.branozo.atto.network.init.TimeOptionTable

class CompanyRepository : app.repository.CompanyRepository {

    /**
     * querySingle gives the first row the select returns, or null when the Company table is empty;
     * no ordering is applied, so with several rows SQLite decides which one comes back.
     */
    override fun getCompany(): Company? =
            SQLite.select().from(Company::class).querySingle()

    /** The same as getCompany(), under the name the mileage settings read. */
    @get:JvmName("companyValue")
    val company: Company? get() = getCompany()

    override fun getCompanySettings(): CompanySettingsTable? =
            SQLite.select().from(CompanySettingsTable::class).querySingle()

    fun deleteAllCompanySettings(){
        // Every settings row is loaded first, because the delete transaction deletes model objects
        // one at a time rather than running a single DELETE statement.
        val data = SQLite.select().from(CompanySettingsTable::class).queryList()
        FlowManager.getDatabaseForTable(CompanySettingsTable::class.java)
                .executeTransaction(CompanySettingsDeleteTransaction(data))
    }

    fun insertCompanySettings(companySettings: CompanySettingsTable){
        val database = FlowManager.getWritableDatabaseForTable(CompanySettingsTable::class.java)
        FlowManager.getModelAdapter(CompanySettingsTable::class.java).insert(companySettings,database)
    }

    override fun updateCompanySettings(companySettings: CompanySettingsTable) {
        val database = FlowManager.getWritableDatabaseForTable(CompanySettingsTable::class.java)
        FlowManager.getModelAdapter(CompanySettingsTable::class.java).update(companySettings,database)
    }

    /**
     * This only updates: a settings object whose row is not yet stored changes nothing, so a first
     * save needs insertCompanySettings.
     */
    fun saveCompanySettings(companySettings: CompanySettingsTable) = updateCompanySettings(companySettings)

    override fun getTimeOption(): TimeOptionTable? =
            SQLite.select().from(TimeOptionTable::class).querySingle()

    fun getCurrencies(): List<Currency> =
            SQLite.select().from(Currency::class).queryList()

    fun deleteAllTimeOptions(){
        val data = SQLite.select().from(TimeOptionTable::class).queryList()
        FlowManager.getDatabaseForTable(TimeOptionTable::class.java)
                .executeTransaction(TimeOptionDeleteTransaction(data))
    }

    fun insertTimeOption(timeOption: TimeOptionTable){
        val database = FlowManager.getWritableDatabaseForTable(TimeOptionTable::class.java)
        FlowManager.getModelAdapter(TimeOptionTable::class.java).insert(timeOption,database)
    }

    fun updateTimeOption(timeOptionTable: TimeOptionTable) {
        val database = FlowManager.getWritableDatabaseForTable(TimeOptionTable::class.java)
        FlowManager.getModelAdapter(TimeOptionTable::class.java).update(timeOptionTable,database)
    }

    fun deleteAllCurrencies(){
        val data = SQLite.select().from(Currency::class).queryList()
        FlowManager.getDatabaseForTable(Currency::class.java)
                .executeTransaction(CurrencyDeleteTransaction(data))
    }

    /**
     * All currencies go in within one transaction on the Currency database; an empty list inserts
     * nothing.
     */
    fun insertCurrencies(currencies: List<Currency>){
        FlowManager.getDatabaseForTable(Currency::class.java)
                .executeTransaction(CurrencyInsertTransaction(currencies))
    }

    fun insertCompany(company: Company){
        val database = FlowManager.getWritableDatabaseForTable(Company::class.java)
        FlowManager.getModelAdapter(Company::class.java).insert(company,database)
    }

    fun deleteAllCompanies(){
        val data = SQLite.select().from(Company::class).queryList()
        FlowManager.getDatabaseForTable(Company::class.java)
                .executeTransaction(CompanyDeleteTransaction(data))
    }

    fun updateCompany(company: Company) {
        val database = FlowManager.getWritableDatabaseForTable(Company::class.java)
        FlowManager.getModelAdapter(Company::class.java).update(company,database)
    }
}
