/*
 * Only two choices exist, so a request either adds a row or deletes one.
 */
package com.pelmenex.device_module.contract.viewmodel

/**
 * The contact-table operation a DbOperaBean asks for.
 */
enum class DB {
    ADD, DELETE
}
