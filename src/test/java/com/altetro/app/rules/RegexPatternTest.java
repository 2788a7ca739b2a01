/*
 * Pins the RegexPattern rules with boundary cases. A password needs 8 to 16 characters, letters
 * and digits both, and nothing else. A code needs exactly six digits. A mobile number needs eleven
 * digits, with 13 and 19 accepted and 12 refused, and a phone number needs eleven digits starting
 * with 1. null is refused by each rule.
 */
package com.altetro.app.rules;

import com.altetro.app.util.RegexPattern;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The input rules of the account screens: password, SMS code and phone numbers. */
public class RegexPatternTest {

    @Test
    public void passwordIsEightToSixteenLettersAndDigits() {
        assertTrue(RegexPattern.isUserPwd("abc12345"));
        assertTrue(RegexPattern.isUserPwd("abcdefgh12345678"));
        // Seven and seventeen characters sit just outside the 8–16 range, while the two passing
        // cases sit on its ends.
        assertFalse(RegexPattern.isUserPwd("abc1234"));
        assertFalse(RegexPattern.isUserPwd("abcdefgh123456789"));
        assertFalse(RegexPattern.isUserPwd("12345678"));
        assertFalse(RegexPattern.isUserPwd("abcdefgh"));
        assertFalse(RegexPattern.isUserPwd("abc1234_"));
        assertFalse(RegexPattern.isUserPwd(null));
    }

    @Test
    public void codeIsSixDigitsAndPhonesElevenStartingWithOne() {
        assertTrue(RegexPattern.isNumber("012345"));
        assertFalse(RegexPattern.isNumber("12345"));
        assertFalse(RegexPattern.isNumber("1234567"));
        assertFalse(RegexPattern.isNumber("12345a"));
        assertFalse(RegexPattern.isNumber(null));

        assertTrue(RegexPattern.isMobile("13000000000"));
        assertTrue(RegexPattern.isMobile("19999999999"));
        // isMobile refuses the 12 prefix that isPhone, below, accepts.
        assertFalse(RegexPattern.isMobile("12000000000"));
        assertFalse(RegexPattern.isMobile("1300000000"));
        assertFalse(RegexPattern.isMobile("130000000000"));
        assertFalse(RegexPattern.isMobile(null));

        assertTrue(RegexPattern.isPhone("12000000000"));
        assertFalse(RegexPattern.isPhone("23000000000"));
        assertFalse(RegexPattern.isPhone("1300000000"));
        assertFalse(RegexPattern.isPhone("130000000000"));
        assertFalse(RegexPattern.isPhone(null));
    }
}
