/*
 * A JSON schema format check: an empty Optional means valid, otherwise it holds the message.
 */
package app.validation

import org.everit.json.schema.FormatValidator
import java.util.Optional

/**
 * The "numeric-string" format: a string of digits.
 */
class NumericStringValidator : FormatValidator {

    override fun formatName() = "numeric-string"

    /**
     * isDigit accepts any Unicode digit, not only 0-9; the empty string fails.
     */
    override fun validate(subject: String): Optional<String> =
        if (subject.isNotEmpty() && subject.all { it.isDigit() }) Optional.empty()
        else Optional.of("[$subject] is not a numeric string")
}
