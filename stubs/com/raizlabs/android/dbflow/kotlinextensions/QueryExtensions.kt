// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls, on Android SQLite.
package com.raizlabs.android.dbflow.kotlinextensions

import com.raizlabs.android.dbflow.sql.language.From
import com.raizlabs.android.dbflow.sql.language.ModelQueriable
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLOperator
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Select
import com.raizlabs.android.dbflow.sql.language.Where
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/** SELECT * */
val select: Select
    get() = SQLite.select()

infix fun <T : Any> Select.from(modelClass: KClass<T>): From<T> = from(modelClass.java)

infix fun <T : Any> From<T>.where(sqlOperator: SQLOperator): Where<T> = where(sqlOperator)

infix fun <T : Any> From<T>.orderBy(orderBy: OrderBy): Where<T> = orderBy(orderBy)

infix fun <T : Any> Where<T>.orderBy(orderBy: OrderBy): Where<T> = orderBy(orderBy)

infix fun SQLOperator.and(sqlOperator: SQLOperator): OperatorGroup = OperatorGroup.clause(this).and(sqlOperator)

infix fun SQLOperator.or(sqlOperator: SQLOperator): OperatorGroup = OperatorGroup.clause(this).or(sqlOperator)

fun <T : Any> ModelQueriable<T>.queryList(): MutableList<T> = queryList()

fun <T : Any> ModelQueriable<T>.querySingle(): T? = querySingle()

fun <T : Any> oneToMany(query: () -> ModelQueriable<T>): OneToMany<T> = OneToMany(query)

/**
 * DBFlow's OneToMany: a list property loaded by its query the first time it is read; a set value
 * is kept as it is. Gson meets it as the model's delegate field, so it is a class Gson can make,
 * and the query, being code, is not written.
 */
class OneToMany<T : Any>(@Transient private val query: () -> ModelQueriable<T>) : ReadWriteProperty<Any, List<T>?> {
    private var list: List<T>? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): List<T>? {
        // Only a null list is loaded here, so an empty list, whether loaded or set, stays empty;
        // DBFlow's OneToMany runs the query again while the list is empty.
        if (list == null) {
            list = query().queryList()
        }
        return list
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: List<T>?) {
        list = value
    }
}
