/*
 * Immutable holder of fifty long values passed in order to a single constructor, with equals,
 * hashCode and toString built from them. All three methods hand the per-field work to helpers in
 * TextUnits and walk the fields in the same fixed order, dimenSp1 through dimenSp50. Field numbers
 * count positions only. The first 32 fields carry parameters _1sp to _32sp, and the remaining 18
 * carry _36sp to _70sp in steps of two. Every field is final, so an instance's equality, hash and
 * text never change once it is built.
 */
package dimension;

import k3.TextUnits;

public final class DimenSp {
  /**
   * Fields dimenSp1 to dimenSp32 hold constructor parameters _1sp to _32sp, so up to here a
   * field's number matches its parameter's number.
   */
  public final long dimenSp1;

  public final long dimenSp2;

  public final long dimenSp3;

  public final long dimenSp4;

  public final long dimenSp5;

  public final long dimenSp6;

  public final long dimenSp7;

  public final long dimenSp8;

  public final long dimenSp9;

  public final long dimenSp10;

  public final long dimenSp11;

  public final long dimenSp12;

  public final long dimenSp13;

  public final long dimenSp14;

  public final long dimenSp15;

  public final long dimenSp16;

  public final long dimenSp17;

  public final long dimenSp18;

  public final long dimenSp19;

  public final long dimenSp20;

  public final long dimenSp21;

  public final long dimenSp22;

  public final long dimenSp23;

  public final long dimenSp24;

  public final long dimenSp25;

  public final long dimenSp26;

  public final long dimenSp27;

  public final long dimenSp28;

  public final long dimenSp29;

  public final long dimenSp30;

  public final long dimenSp31;

  public final long dimenSp32;

  /**
   * From this field on, the number no longer matches the parameter: dimenSp33 holds _36sp, and
   * each later field holds the parameter two higher, ending with dimenSp50 holding _70sp.
   */
  public final long dimenSp33;

  public final long dimenSp34;

  public final long dimenSp35;

  public final long dimenSp36;

  public final long dimenSp37;

  public final long dimenSp38;

  public final long dimenSp39;

  public final long dimenSp40;

  public final long dimenSp41;

  public final long dimenSp42;

  public final long dimenSp43;

  public final long dimenSp44;

  public final long dimenSp45;

  public final long dimenSp46;

  public final long dimenSp47;

  public final long dimenSp48;

  public final long dimenSp49;

  public final long dimenSp50;

  /**
   * Each argument is stored as given, with no checks, so any long is accepted, including zero or a
   * negative value. All fifty parameters share one type, so passing two of them in the wrong order
   * still compiles and shows up only as a wrong field value; the 33rd argument, for example, lands
   * in dimenSp33 and prints as _36sp.
   */
  public DimenSp(
      long _1sp,
      long _2sp,
      long _3sp,
      long _4sp,
      long _5sp,
      long _6sp,
      long _7sp,
      long _8sp,
      long _9sp,
      long _10sp,
      long _11sp,
      long _12sp,
      long _13sp,
      long _14sp,
      long _15sp,
      long _16sp,
      long _17sp,
      long _18sp,
      long _19sp,
      long _20sp,
      long _21sp,
      long _22sp,
      long _23sp,
      long _24sp,
      long _25sp,
      long _26sp,
      long _27sp,
      long _28sp,
      long _29sp,
      long _30sp,
      long _31sp,
      long _32sp,
      long _36sp,
      long _38sp,
      long _40sp,
      long _42sp,
      long _44sp,
      long _46sp,
      long _48sp,
      long _50sp,
      long _52sp,
      long _54sp,
      long _56sp,
      long _58sp,
      long _60sp,
      long _62sp,
      long _64sp,
      long _66sp,
      long _68sp,
      long _70sp) {
    this.dimenSp1=_1sp;
    this.dimenSp2=_2sp;
    this.dimenSp3=_3sp;
    this.dimenSp4=_4sp;
    this.dimenSp5=_5sp;
    this.dimenSp6=_6sp;
    this.dimenSp7=_7sp;
    this.dimenSp8=_8sp;
    this.dimenSp9=_9sp;
    this.dimenSp10=_10sp;
    this.dimenSp11=_11sp;
    this.dimenSp12=_12sp;
    this.dimenSp13=_13sp;
    this.dimenSp14=_14sp;
    this.dimenSp15=_15sp;
    this.dimenSp16=_16sp;
    this.dimenSp17=_17sp;
    this.dimenSp18=_18sp;
    this.dimenSp19=_19sp;
    this.dimenSp20=_20sp;
    this.dimenSp21=_21sp;
    this.dimenSp22=_22sp;
    this.dimenSp23=_23sp;
    this.dimenSp24=_24sp;
    this.dimenSp25=_25sp;
    this.dimenSp26=_26sp;
    this.dimenSp27=_27sp;
    this.dimenSp28=_28sp;
    this.dimenSp29=_29sp;
    this.dimenSp30=_30sp;
    this.dimenSp31=_31sp;
    this.dimenSp32=_32sp;
    // Here the mapping shifts so that field n takes parameter _(2n-30)sp: n=33 gives _36sp, n=40
    // gives _50sp and n=50 gives _70sp.
    this.dimenSp33=_36sp;
    this.dimenSp34=_38sp;
    this.dimenSp35=_40sp;
    this.dimenSp36=_42sp;
    this.dimenSp37=_44sp;
    this.dimenSp38=_46sp;
    this.dimenSp39=_48sp;
    this.dimenSp40=_50sp;
    this.dimenSp41=_52sp;
    this.dimenSp42=_54sp;
    this.dimenSp43=_56sp;
    this.dimenSp44=_58sp;
    this.dimenSp45=_60sp;
    this.dimenSp46=_62sp;
    this.dimenSp47=_64sp;
    this.dimenSp48=_66sp;
    this.dimenSp49=_68sp;
    this.dimenSp50=_70sp;
  }

  /**
   * Two instances are equal only when all 50 fields match pairwise under TextUnits.a. A null or a
   * different type fails the instanceof check and returns false. Because the class is final, no
   * subclass can make that check asymmetric.
   */
  @Override
  public boolean equals(Object other) {
    // A call with the same reference returns here, before any of the fifty field checks run.
    if (this == other) {
      return true;
    }
    if (!(other instanceof DimenSp)) {
      return false;
    }
    DimenSp otherT = (DimenSp)other;
    // Fields are compared in declaration order, and the method returns at the first pair that
    // fails, so no later field is examined after a mismatch. Adding a field means adding a check
    // here, a term in hashCode and an entry in toString.
    if(!TextUnits.a(dimenSp1,otherT.dimenSp1)) return false;
    if(!TextUnits.a(dimenSp2,otherT.dimenSp2)) return false;
    if(!TextUnits.a(dimenSp3,otherT.dimenSp3)) return false;
    if(!TextUnits.a(dimenSp4,otherT.dimenSp4)) return false;
    if(!TextUnits.a(dimenSp5,otherT.dimenSp5)) return false;
    if(!TextUnits.a(dimenSp6,otherT.dimenSp6)) return false;
    if(!TextUnits.a(dimenSp7,otherT.dimenSp7)) return false;
    if(!TextUnits.a(dimenSp8,otherT.dimenSp8)) return false;
    if(!TextUnits.a(dimenSp9,otherT.dimenSp9)) return false;
    if(!TextUnits.a(dimenSp10,otherT.dimenSp10)) return false;
    if(!TextUnits.a(dimenSp11,otherT.dimenSp11)) return false;
    if(!TextUnits.a(dimenSp12,otherT.dimenSp12)) return false;
    if(!TextUnits.a(dimenSp13,otherT.dimenSp13)) return false;
    if(!TextUnits.a(dimenSp14,otherT.dimenSp14)) return false;
    if(!TextUnits.a(dimenSp15,otherT.dimenSp15)) return false;
    if(!TextUnits.a(dimenSp16,otherT.dimenSp16)) return false;
    if(!TextUnits.a(dimenSp17,otherT.dimenSp17)) return false;
    if(!TextUnits.a(dimenSp18,otherT.dimenSp18)) return false;
    if(!TextUnits.a(dimenSp19,otherT.dimenSp19)) return false;
    if(!TextUnits.a(dimenSp20,otherT.dimenSp20)) return false;
    if(!TextUnits.a(dimenSp21,otherT.dimenSp21)) return false;
    if(!TextUnits.a(dimenSp22,otherT.dimenSp22)) return false;
    if(!TextUnits.a(dimenSp23,otherT.dimenSp23)) return false;
    if(!TextUnits.a(dimenSp24,otherT.dimenSp24)) return false;
    if(!TextUnits.a(dimenSp25,otherT.dimenSp25)) return false;
    if(!TextUnits.a(dimenSp26,otherT.dimenSp26)) return false;
    if(!TextUnits.a(dimenSp27,otherT.dimenSp27)) return false;
    if(!TextUnits.a(dimenSp28,otherT.dimenSp28)) return false;
    if(!TextUnits.a(dimenSp29,otherT.dimenSp29)) return false;
    if(!TextUnits.a(dimenSp30,otherT.dimenSp30)) return false;
    if(!TextUnits.a(dimenSp31,otherT.dimenSp31)) return false;
    if(!TextUnits.a(dimenSp32,otherT.dimenSp32)) return false;
    if(!TextUnits.a(dimenSp33,otherT.dimenSp33)) return false;
    if(!TextUnits.a(dimenSp34,otherT.dimenSp34)) return false;
    if(!TextUnits.a(dimenSp35,otherT.dimenSp35)) return false;
    if(!TextUnits.a(dimenSp36,otherT.dimenSp36)) return false;
    if(!TextUnits.a(dimenSp37,otherT.dimenSp37)) return false;
    if(!TextUnits.a(dimenSp38,otherT.dimenSp38)) return false;
    if(!TextUnits.a(dimenSp39,otherT.dimenSp39)) return false;
    if(!TextUnits.a(dimenSp40,otherT.dimenSp40)) return false;
    if(!TextUnits.a(dimenSp41,otherT.dimenSp41)) return false;
    if(!TextUnits.a(dimenSp42,otherT.dimenSp42)) return false;
    if(!TextUnits.a(dimenSp43,otherT.dimenSp43)) return false;
    if(!TextUnits.a(dimenSp44,otherT.dimenSp44)) return false;
    if(!TextUnits.a(dimenSp45,otherT.dimenSp45)) return false;
    if(!TextUnits.a(dimenSp46,otherT.dimenSp46)) return false;
    if(!TextUnits.a(dimenSp47,otherT.dimenSp47)) return false;
    if(!TextUnits.a(dimenSp48,otherT.dimenSp48)) return false;
    if(!TextUnits.a(dimenSp49,otherT.dimenSp49)) return false;
    if(!TextUnits.a(dimenSp50,otherT.dimenSp50)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // The hash starts from the first field's TextUnits.d value and folds in each later field as 31
    // * result + value, so field order changes the hash. With d values 1 and then 2 for the first
    // two fields, result goes 1, then 31 * 1 + 2 = 33. The int arithmetic wraps on overflow
    // without error.
    int result = TextUnits.d(dimenSp1);
    result = 31 * result + (TextUnits.d(dimenSp2));
    result = 31 * result + (TextUnits.d(dimenSp3));
    result = 31 * result + (TextUnits.d(dimenSp4));
    result = 31 * result + (TextUnits.d(dimenSp5));
    result = 31 * result + (TextUnits.d(dimenSp6));
    result = 31 * result + (TextUnits.d(dimenSp7));
    result = 31 * result + (TextUnits.d(dimenSp8));
    result = 31 * result + (TextUnits.d(dimenSp9));
    result = 31 * result + (TextUnits.d(dimenSp10));
    result = 31 * result + (TextUnits.d(dimenSp11));
    result = 31 * result + (TextUnits.d(dimenSp12));
    result = 31 * result + (TextUnits.d(dimenSp13));
    result = 31 * result + (TextUnits.d(dimenSp14));
    result = 31 * result + (TextUnits.d(dimenSp15));
    result = 31 * result + (TextUnits.d(dimenSp16));
    result = 31 * result + (TextUnits.d(dimenSp17));
    result = 31 * result + (TextUnits.d(dimenSp18));
    result = 31 * result + (TextUnits.d(dimenSp19));
    result = 31 * result + (TextUnits.d(dimenSp20));
    result = 31 * result + (TextUnits.d(dimenSp21));
    result = 31 * result + (TextUnits.d(dimenSp22));
    result = 31 * result + (TextUnits.d(dimenSp23));
    result = 31 * result + (TextUnits.d(dimenSp24));
    result = 31 * result + (TextUnits.d(dimenSp25));
    result = 31 * result + (TextUnits.d(dimenSp26));
    result = 31 * result + (TextUnits.d(dimenSp27));
    result = 31 * result + (TextUnits.d(dimenSp28));
    result = 31 * result + (TextUnits.d(dimenSp29));
    result = 31 * result + (TextUnits.d(dimenSp30));
    result = 31 * result + (TextUnits.d(dimenSp31));
    result = 31 * result + (TextUnits.d(dimenSp32));
    result = 31 * result + (TextUnits.d(dimenSp33));
    result = 31 * result + (TextUnits.d(dimenSp34));
    result = 31 * result + (TextUnits.d(dimenSp35));
    result = 31 * result + (TextUnits.d(dimenSp36));
    result = 31 * result + (TextUnits.d(dimenSp37));
    result = 31 * result + (TextUnits.d(dimenSp38));
    result = 31 * result + (TextUnits.d(dimenSp39));
    result = 31 * result + (TextUnits.d(dimenSp40));
    result = 31 * result + (TextUnits.d(dimenSp41));
    result = 31 * result + (TextUnits.d(dimenSp42));
    result = 31 * result + (TextUnits.d(dimenSp43));
    result = 31 * result + (TextUnits.d(dimenSp44));
    result = 31 * result + (TextUnits.d(dimenSp45));
    result = 31 * result + (TextUnits.d(dimenSp46));
    result = 31 * result + (TextUnits.d(dimenSp47));
    result = 31 * result + (TextUnits.d(dimenSp48));
    result = 31 * result + (TextUnits.d(dimenSp49));
    result = 31 * result + (TextUnits.d(dimenSp50));
    // Every field hashed here must also be compared in equals, or two equal instances could
    // produce different hashes.
    return result;
  }

  @Override
  public String toString() {
    // Builds text of the form DimenSp(_1sp=..., _2sp=..., ..., _70sp=...), with each value
    // rendered by TextUnits.e and entries separated by a comma and a space.
    StringBuilder builder = new StringBuilder();
    builder.append("DimenSp(");
    builder.append("_1sp=").append(TextUnits.e(dimenSp1)).append(", ");
    builder.append("_2sp=").append(TextUnits.e(dimenSp2)).append(", ");
    builder.append("_3sp=").append(TextUnits.e(dimenSp3)).append(", ");
    builder.append("_4sp=").append(TextUnits.e(dimenSp4)).append(", ");
    builder.append("_5sp=").append(TextUnits.e(dimenSp5)).append(", ");
    builder.append("_6sp=").append(TextUnits.e(dimenSp6)).append(", ");
    builder.append("_7sp=").append(TextUnits.e(dimenSp7)).append(", ");
    builder.append("_8sp=").append(TextUnits.e(dimenSp8)).append(", ");
    builder.append("_9sp=").append(TextUnits.e(dimenSp9)).append(", ");
    builder.append("_10sp=").append(TextUnits.e(dimenSp10)).append(", ");
    builder.append("_11sp=").append(TextUnits.e(dimenSp11)).append(", ");
    builder.append("_12sp=").append(TextUnits.e(dimenSp12)).append(", ");
    builder.append("_13sp=").append(TextUnits.e(dimenSp13)).append(", ");
    builder.append("_14sp=").append(TextUnits.e(dimenSp14)).append(", ");
    builder.append("_15sp=").append(TextUnits.e(dimenSp15)).append(", ");
    builder.append("_16sp=").append(TextUnits.e(dimenSp16)).append(", ");
    builder.append("_17sp=").append(TextUnits.e(dimenSp17)).append(", ");
    builder.append("_18sp=").append(TextUnits.e(dimenSp18)).append(", ");
    builder.append("_19sp=").append(TextUnits.e(dimenSp19)).append(", ");
    builder.append("_20sp=").append(TextUnits.e(dimenSp20)).append(", ");
    builder.append("_21sp=").append(TextUnits.e(dimenSp21)).append(", ");
    builder.append("_22sp=").append(TextUnits.e(dimenSp22)).append(", ");
    builder.append("_23sp=").append(TextUnits.e(dimenSp23)).append(", ");
    builder.append("_24sp=").append(TextUnits.e(dimenSp24)).append(", ");
    builder.append("_25sp=").append(TextUnits.e(dimenSp25)).append(", ");
    builder.append("_26sp=").append(TextUnits.e(dimenSp26)).append(", ");
    builder.append("_27sp=").append(TextUnits.e(dimenSp27)).append(", ");
    builder.append("_28sp=").append(TextUnits.e(dimenSp28)).append(", ");
    builder.append("_29sp=").append(TextUnits.e(dimenSp29)).append(", ");
    builder.append("_30sp=").append(TextUnits.e(dimenSp30)).append(", ");
    builder.append("_31sp=").append(TextUnits.e(dimenSp31)).append(", ");
    builder.append("_32sp=").append(TextUnits.e(dimenSp32)).append(", ");
    // Labels follow the constructor parameter names rather than the field names, so dimenSp33
    // appears as _36sp and dimenSp50 as _70sp.
    builder.append("_36sp=").append(TextUnits.e(dimenSp33)).append(", ");
    builder.append("_38sp=").append(TextUnits.e(dimenSp34)).append(", ");
    builder.append("_40sp=").append(TextUnits.e(dimenSp35)).append(", ");
    builder.append("_42sp=").append(TextUnits.e(dimenSp36)).append(", ");
    builder.append("_44sp=").append(TextUnits.e(dimenSp37)).append(", ");
    builder.append("_46sp=").append(TextUnits.e(dimenSp38)).append(", ");
    builder.append("_48sp=").append(TextUnits.e(dimenSp39)).append(", ");
    builder.append("_50sp=").append(TextUnits.e(dimenSp40)).append(", ");
    builder.append("_52sp=").append(TextUnits.e(dimenSp41)).append(", ");
    builder.append("_54sp=").append(TextUnits.e(dimenSp42)).append(", ");
    builder.append("_56sp=").append(TextUnits.e(dimenSp43)).append(", ");
    builder.append("_58sp=").append(TextUnits.e(dimenSp44)).append(", ");
    builder.append("_60sp=").append(TextUnits.e(dimenSp45)).append(", ");
    builder.append("_62sp=").append(TextUnits.e(dimenSp46)).append(", ");
    builder.append("_64sp=").append(TextUnits.e(dimenSp47)).append(", ");
    builder.append("_66sp=").append(TextUnits.e(dimenSp48)).append(", ");
    builder.append("_68sp=").append(TextUnits.e(dimenSp49)).append(", ");
    // The last entry closes the parenthesis instead of adding a separator, so the text ends
    // without a trailing comma.
    builder.append("_70sp=").append(TextUnits.e(dimenSp50)).append(")");
    return builder.toString();
  }
}
