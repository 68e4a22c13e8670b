/*
 * Captures the generic type List<PhoneNumber> for Gson, whose type arguments are erased at
 * runtime.
 */
package com.brabedor.module.contactcleanupcore.datasources.localdb

import com.brabedor.module.contactcleanupcore.models.PhoneNumber
import com.google.gson.reflect.TypeToken

class NumberTypeToken : TypeToken<List<PhoneNumber>>()
