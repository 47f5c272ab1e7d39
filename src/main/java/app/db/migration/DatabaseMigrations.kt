/*
 * Creates the local SQLite schema for the app's DBFlow database in one migration, where a single
 * migrate call issues one CREATE TABLE IF NOT EXISTS per stored model. The tables cover working
 * days, company, department and job lists, users, settings, change markers, breaks, jobs, time
 * sheets and the last location. True/false flags are kept as INTEGER columns, and times are kept
 * as TEXT or INTEGER. The time sheet table links to the break and job tables through foreign keys
 * whose target names are looked up from DBFlow, so DBFlow must already know those two model
 * classes when this runs.
 */
package app.db.migration

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import tech.branozo.atto.network.dbModels.BreaksItem
import tech.branozo.atto.network.dbModels.JobsItem

/**
 * Abstract holder with no members of its own; it only groups migration classes under one name.
 */
abstract class DatabaseMigrations {

  /**
   * Every statement uses IF NOT EXISTS, so running this on a database that already has a table
   * leaves that table and its rows as they are. An existing table whose columns differ from the
   * ones listed here is not altered.
   */
  class CreateTablesMigration : BaseMigration() {
    /**
     * Statements run one by one in the order written. If one fails, execSQL throws and the
     * statements after it are not run.
     */
    override fun migrate(database: DatabaseWrapper) {
      // Tables declared with AUTOINCREMENT never reuse an id. If the highest id is 5 and that row
      // is deleted, the next insert gets 6, whereas a plain integer key could hand out 5 again.
      database.execSQL("CREATE TABLE IF NOT EXISTS `CompanyWorkingDays`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `isSunday` INTEGER, `isSaturday` INTEGER, `isTuesday` INTEGER, `isWednesday` INTEGER, `isThursday` INTEGER, `isFriday` INTEGER, `isMonday` INTEGER)")
      // Here the key is a plain INTEGER primary key without AUTOINCREMENT, so inserts may supply
      // the id themselves. An insert without one gets the largest existing id plus one.
      database.execSQL("CREATE TABLE IF NOT EXISTS `CompanyDepartmentResponse`(`id` INTEGER, `name` TEXT, `companyId` INTEGER, PRIMARY KEY(`id`))")
      database.execSQL("CREATE TABLE IF NOT EXISTS `CompanyJobResponse`(`id` INTEGER, `companyId` INTEGER, `name` TEXT, PRIMARY KEY(`id`))")
      database.execSQL("CREATE TABLE IF NOT EXISTS `RallaVelResponse`(`id` INTEGER, `companyId` INTEGER, `name` TEXT, PRIMARY KEY(`id`))")
      database.execSQL("CREATE TABLE IF NOT EXISTS `AttoCompany`(`id` INTEGER, `userId` INTEGER, `name` TEXT, `isSubscribed` INTEGER, `subscriptionExpiredTitle` TEXT, `subscriptionExpiredDescription` TEXT, `subscriptionPlansUrl` TEXT, PRIMARY KEY(`id`))")
      // This table's key column is c_settings_id rather than id, and companyId is an ordinary
      // column, so several rows may share one company.
      database.execSQL("CREATE TABLE IF NOT EXISTS `CompanySettings`(`c_settings_id` INTEGER PRIMARY KEY AUTOINCREMENT, `companyId` INTEGER, `startDay` TEXT, `hInWeek` TEXT, `hInDay` TEXT, `isDailyOt` INTEGER, `isWeeklyOt` INTEGER, `overtime` TEXT, `payroll` TEXT, `firstPayroll` TEXT, `secondPayroll` TEXT, `isEmailReportEnabled` INTEGER, `isAllowManualEntries` INTEGER, `isManageEntriesAdmin` INTEGER, `isManageEntriesManager` INTEGER, `isManageEntriesEmployee` INTEGER, `isEnableLocationTracking` INTEGER, `isAllowSpecificPermission` INTEGER, `isRequireJobsOnClockIn` INTEGER, `isEnableDepartments` INTEGER)")
      database.execSQL("CREATE TABLE IF NOT EXISTS `Users`(`id` INTEGER, `name` TEXT, `email` TEXT, `currentCompany` INTEGER, `timezoneOffset` REAL, `isTimezoneDst` INTEGER, `avatar` TEXT, `initials` TEXT, `roleId` INTEGER, `emailChange` TEXT, `isEmailChangeRequest` INTEGER, PRIMARY KEY(`id`))")
      database.execSQL("CREATE TABLE IF NOT EXISTS `MarkNewChangesResponse`(`id` INTEGER, `companyJobs` INTEGER, `userSettings` INTEGER, `companies` INTEGER, `updatedAt` TEXT, `userId` INTEGER, `companySettings` INTEGER, `createdAt` TEXT, `users` INTEGER, `companyUsers` INTEGER, PRIMARY KEY(`id`))")
      database.execSQL("CREATE TABLE IF NOT EXISTS `BreaksItem`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `localId` TEXT, `timeSheetLocalId` TEXT, `isSynchronized` INTEGER, `startLocation` TEXT, `startLatitude` TEXT, `startLongitude` TEXT, `endLatitude` TEXT, `endLongitude` TEXT, `type` TEXT, `isDeleted` INTEGER, `companyId` INTEGER, `updatedAt` TEXT, `userId` INTEGER, `start` TEXT, `endLocation` TEXT, `createdAt` TEXT, `end` TEXT, `startTime` INTEGER, `endTime` INTEGER)")
      database.execSQL("CREATE TABLE IF NOT EXISTS `JobsItem`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `localId` TEXT, `timeSheetLocalId` TEXT, `startLatitude` TEXT, `startLongitude` TEXT, `startLocation` TEXT, `isDeleted` INTEGER, `companyId` INTEGER, `updatedAt` TEXT, `userId` INTEGER, `jobId` INTEGER, `start` TEXT, `endLocation` TEXT, `createdAt` TEXT, `end` TEXT, `endLatitude` TEXT, `endLongitude` TEXT, `isSynchronized` INTEGER, `startTime` INTEGER, `endTime` INTEGER)")
      // breaksItem_id and jobsItem_id point at the id columns of the break and job tables created
      // just above, and the target table names come from FlowManager at run time. NO ACTION means
      // deleting or renumbering a referenced break or job does not cascade to the time sheet row.
      database.execSQL("CREATE TABLE IF NOT EXISTS `TimeSheetResponse`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timesheetId` INTEGER, `breaksItem_id` INTEGER, `jobsItem_id` INTEGER, `localId` TEXT, `companyId` INTEGER, `endLatitude` TEXT, `endLongitude` TEXT, `timezoneOffset` REAL, `start` TEXT, `startTime` INTEGER, `type` TEXT, `startAccuracy` REAL, `timesheetType` TEXT, `isDeleted` INTEGER, `userId` INTEGER, `startLatitude` TEXT, `startLongitude` TEXT, `isModified` INTEGER, `end` TEXT, `isTimezoneDst` INTEGER, `endAccuracy` REAL, `isFakeStartLocation` INTEGER, `isFakeEndLocation` INTEGER, `status` INTEGER, `note` TEXT, `isSynchronized` INTEGER, `lastActionTime` INTEGER, FOREIGN KEY(`breaksItem_id`) REFERENCES ${FlowManager.getTableName(BreaksItem::class.java)}(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`jobsItem_id`) REFERENCES ${FlowManager.getTableName(JobsItem::class.java)}(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);")
      database.execSQL("CREATE TABLE IF NOT EXISTS `SettingsResponse`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `startDay` TEXT, `hInWeek` TEXT, `hInDay` TEXT, `overtime` TEXT, `isClockIn12Hours` INTEGER, `isClockOutReminderCheck` INTEGER, `clockOutReminder` TEXT, `isClockIn24Hours` INTEGER, `clockInReminder` TEXT, `isClockInReminderCheck` INTEGER)")
      database.execSQL("CREATE TABLE IF NOT EXISTS `UserSettingsResponse`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `isShowRating` INTEGER, `ratingDate` TEXT, `companyId` INTEGER, `isClockOut` INTEGER, `userId` INTEGER, `isManualEntry` INTEGER, `type` TEXT, `isClockIn` INTEGER, `isOvertimePassed` INTEGER, `isEmployeesTakeBreak` INTEGER, `isEmployeesLeaveBreak` INTEGER, `isLocationTrackingEnabled` INTEGER, `isEnabledLocationPermission` INTEGER, `isEnabledStoragePermission` INTEGER, `isAmPmTimeFormat` INTEGER)")
      database.execSQL("CREATE TABLE IF NOT EXISTS `UserWorkingDays`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `isSunday` INTEGER, `isSaturday` INTEGER, `isTuesday` INTEGER, `isWednesday` INTEGER, `isThursday` INTEGER, `isFriday` INTEGER, `isMonday` INTEGER)")
      database.execSQL("CREATE TABLE IF NOT EXISTS `LastLocation`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER, `latitude` REAL, `longitude` REAL, `accuracy` REAL, `time` TEXT, `timeInMillis` INTEGER, `platform` TEXT)")
    }
  }
}
