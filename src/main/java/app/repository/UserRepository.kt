package app.repository

/** Local store of the user's payroll schedulers and weekdays (app.dao.PayrollStore). */
interface UserRepository
