/*
 * Holds one screening form's answers as an immutable value. The answers are the child's names,
 * birth year and age, both parents' names, phone, gender, reporter type, country, five location
 * levels as NamedOption code and label pairs, and an age group. The constructor rejects null for
 * every reference field, so equals and hashCode call methods on all of them without null checks.
 * The two ints are compared and hashed directly.
 */
package app.api;

import lang.Checks;

public final class ScreeningDraft {
    /**
     * Age and birthYear are stored exactly as given; nothing here checks that they agree with each
     * other or fall in any range.
     */
    public final int age;
    public final int birthYear;
    /**
     * Each location field from province down to village is a NamedOption, so equality at every
     * level compares both the code and the label.
     */
    public final NamedOption cell;
    public final String childFirst;
    public final String childLast;
    public final String country;
    public final NamedOption district;
    public final NamedOption village;
    public final String ageGroup;
    public final String fatherFirst;
    public final String fatherLast;
    public final String gender;
    public final String motherFirst;
    public final String motherLast;
    public final String phone;
    public final NamedOption province;
    public final String reporterType;
    public final NamedOption sector;

    /**
     * Arguments in order: child first and last name, birth year, age, mother's first and last,
     * father's first and last, phone, gender, reporter type, country, province, district, sector,
     * cell, village, age group. Many adjacent parameters share a type, so swapping two of them
     * still compiles and stores values in the wrong fields. The null checks name the intended
     * field for each position.
     */
    public ScreeningDraft(String str, String str2, int i4, int i5, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, NamedOption namedOption, NamedOption namedOption2, NamedOption namedOption3, NamedOption namedOption4, NamedOption namedOption5, String str11) {
        Checks.checkNotNullParameter(str, "childFirst");
        Checks.checkNotNullParameter(str2, "childLast");
        Checks.checkNotNullParameter(str3, "motherFirst");
        Checks.checkNotNullParameter(str4, "motherLast");
        Checks.checkNotNullParameter(str5, "fatherFirst");
        Checks.checkNotNullParameter(str6, "fatherLast");
        Checks.checkNotNullParameter(str7, "phone");
        Checks.checkNotNullParameter(str8, "gender");
        Checks.checkNotNullParameter(str9, "reporterType");
        Checks.checkNotNullParameter(str10, "country");
        Checks.checkNotNullParameter(namedOption, "province");
        Checks.checkNotNullParameter(namedOption2, "district");
        Checks.checkNotNullParameter(namedOption3, "sector");
        Checks.checkNotNullParameter(namedOption4, "cell");
        Checks.checkNotNullParameter(namedOption5, "village");
        Checks.checkNotNullParameter(str11, "ageGroup");
        this.childFirst = str;
        this.childLast = str2;
        this.birthYear = i4;
        this.age = i5;
        this.motherFirst = str3;
        this.motherLast = str4;
        this.fatherFirst = str5;
        this.fatherLast = str6;
        this.phone = str7;
        this.gender = str8;
        this.reporterType = str9;
        this.country = str10;
        this.province = namedOption;
        this.district = namedOption2;
        this.sector = namedOption3;
        this.cell = namedOption4;
        this.village = namedOption5;
        this.ageGroup = str11;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ScreeningDraft)) {
                return false;
            }
            ScreeningDraft screeningDraft = (ScreeningDraft) obj;
            // Fields are compared in constructor order and the first mismatch returns false. An
            // identical reference skips every comparison and falls through to true.
            if (!Checks.areEqual(this.childFirst, screeningDraft.childFirst) || !Checks.areEqual(this.childLast, screeningDraft.childLast) || this.birthYear != screeningDraft.birthYear || this.age != screeningDraft.age || !Checks.areEqual(this.motherFirst, screeningDraft.motherFirst) || !Checks.areEqual(this.motherLast, screeningDraft.motherLast) || !Checks.areEqual(this.fatherFirst, screeningDraft.fatherFirst) || !Checks.areEqual(this.fatherLast, screeningDraft.fatherLast) || !Checks.areEqual(this.phone, screeningDraft.phone) || !Checks.areEqual(this.gender, screeningDraft.gender) || !Checks.areEqual(this.reporterType, screeningDraft.reporterType) || !Checks.areEqual(this.country, screeningDraft.country) || !Checks.areEqual(this.province, screeningDraft.province) || !Checks.areEqual(this.district, screeningDraft.district) || !Checks.areEqual(this.sector, screeningDraft.sector) || !Checks.areEqual(this.cell, screeningDraft.cell) || !Checks.areEqual(this.village, screeningDraft.village) || !Checks.areEqual(this.ageGroup, screeningDraft.ageGroup)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Folds the field hashes with the usual multiplier 31 in constructor order, starting from
        // childFirst. For two fields a and b the result would be b + 31 * a. The factor 961 is 31
        // squared, applied where country is folded in, so the hash behaves as if one extra field
        // with hash 0 sat between reporterType and country. Any change here must keep hashCode
        // consistent with equals.
        return this.ageGroup.hashCode() + ((this.village.hashCode() + ((this.cell.hashCode() + ((this.sector.hashCode() + ((this.district.hashCode() + ((this.province.hashCode() + ((this.country.hashCode() + ((this.reporterType.hashCode() + ((this.gender.hashCode() + ((this.phone.hashCode() + ((this.fatherLast.hashCode() + ((this.fatherFirst.hashCode() + ((this.motherLast.hashCode() + ((this.motherFirst.hashCode() + ((((((this.childLast.hashCode() + (this.childFirst.hashCode() * 31)) * 31) + this.birthYear) * 31) + this.age) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 961)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        // Location fields print through NamedOption.toString, so only their labels appear and
        // their codes do not.
        return "ScreeningDraft(childFirst=" + this.childFirst + ", childLast=" + this.childLast + ", birthYear=" + this.birthYear + ", age=" + this.age + ", motherFirst=" + this.motherFirst + ", motherLast=" + this.motherLast + ", fatherFirst=" + this.fatherFirst + ", fatherLast=" + this.fatherLast + ", phone=" + this.phone + ", gender=" + this.gender + ", reporterType=" + this.reporterType + ", school=, country=" + this.country + ", province=" + this.province + ", district=" + this.district + ", sector=" + this.sector + ", cell=" + this.cell + ", village=" + this.village + ", ageGroup=" + this.ageGroup + ")";
    }
}
