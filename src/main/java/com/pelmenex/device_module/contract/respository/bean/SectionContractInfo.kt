/*
 * Each row carries either a header string, with isHeader true, or a ContractInfo in t, and the
 * list adapter draws the two kinds differently.
 */
package com.pelmenex.device_module.contract.respository.bean

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * A row of the contact list: a letter header or a contact.
 */
class SectionContractInfo : SectionEntity<ContractInfo> {
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    constructor(info: ContractInfo) : super(info)
}
