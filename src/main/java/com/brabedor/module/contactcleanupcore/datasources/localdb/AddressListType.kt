/*
 * Gson type token that keeps the List<Address?>? element type available at runtime despite
 * erasure.
 */
package com.brabedor.module.contactcleanupcore.datasources.localdb

import com.brabedor.module.contactcleanupcore.models.Address
import com.google.gson.reflect.TypeToken

class AddressListType : TypeToken<List<Address?>?>()
