/*
 * Pairs a DB value with a list position, and equality and hashing use both fields.
 */
package com.pelmenex.device_module.contract.respository.bean

import com.pelmenex.device_module.contract.viewmodel.DB

data class DbOperaBean(val db: DB, val position: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DbOperaBean) return false

        if (db != other.db) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        var result = db.hashCode()
        // For example, a db hash of 2 and position 5 give 31*2+5 = 67.
        result = 31 * result + position
        return result
    }
}
