/*
 * Declares a time estimation parser whose only member is the JSON support holder it carries.
 */
package app.device

import app.json.SupportHolder

class JsonTimeEstimationParser(val jsonParser: SupportHolder) :
    TimeEstimationParser {
}
