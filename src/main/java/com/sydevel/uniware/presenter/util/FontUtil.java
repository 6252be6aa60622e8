package com.sydevel.uniware.presenter.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtil {

  /**
   * Cache slots, one per FontType, each null until its first successful load.
   */
  private static Typeface mMontserratBlack;
  private static Typeface mMontserratBold;
  private static Typeface mMontserratExtraBold;
  private static Typeface mMontserratLight;
  private static Typeface mMontserratRegular;
  private static Typeface mMontserratSemiBold;
  private static Typeface mMontserratUltraLight;

  /**
   * Matches fontPath against each FontType's file name. A string that matches none returns null,
   * and only this private overload can receive such a string.
   */
  private static Typeface getTypeface(Context context, String fontPath) {

    Typeface typeface = null;

    try {
      if (fontPath.equals(FontType.MONTSERRAT_BLACK.toString())) {
        if (mMontserratBlack == null)
          mMontserratBlack = Typeface.createFromAsset(context.getAssets(), "font/montserrat/" + fontPath);

        typeface = mMontserratBlack;
      } else if (fontPath.equals(FontType.MONTSERRAT_BOLD.toString())) {
        if (mMontserratBold == null)
          mMontserratBold = Typeface.createFromAsset(context.getAssets(), "font/montserrat/" + fontPath);

        typeface = mMontserratBold;
      } else if (fontPath.equals(FontType.MONTSERRAT_EXTRABOLD.toString())) {
        if (mMontserratExtraBold == null)
          mMontserratExtraBold = Typeface.createFromAsset(context.getAssets(), "font/montserrat/" + fontPath);

        typeface = mMontserratExtraBold;
      } else if (fontPath.equals(FontType.MONTSERRAT_LIGHT.toString())) {
        if (mMontserratLight == null)
          mMontserratLight = Typeface.createFromAsset(context.getAssets(), "font/montserrat/" + fontPath);

        typeface = mMontserratLight;
      } else if (fontPath.equals(FontType.MONTSERRAT_REGULAR.toString())) {
        if (mMontserratRegular == null)
          mMontserratRegular = Typeface.createFromAsset(context.getAssets(), "font/montserrat/" + fontPath);

        typeface = mMontserratRegular;
      } else if (fontPath.equals(FontType.MONTSERRAT_SEMIBOLD.toString())) {
        if (mMontserratSemiBold == null)
          mMontserratSemiBold = Typeface.createFromAsset(context.getAssets(), "font/montserrat/" + fontPath);

        typeface = mMontserratSemiBold;
      } else if (fontPath.equals(FontType.MONTSERRAT_ULTRALIGHT.toString())) {
        if (mMontserratUltraLight == null)
          mMontserratUltraLight = Typeface.createFromAsset(context.getAssets(), "font/montserrat/" + fontPath);

        typeface = mMontserratUltraLight;
      }
    } catch (Exception e) {
      typeface = Typeface.DEFAULT;
    }

    return typeface;
  }

  /**
   * The public entry point. Every FontType constant has a branch above, so this returns a cached
   * font or Typeface.DEFAULT, never null.
   */
  public static Typeface getTypeface(Context context, FontType fontType) {
    return getTypeface(context, fontType.toString());
  }

  /**
   * Each constant overrides toString to return its asset file name, so renaming a file under
   * font/montserrat requires changing the string here.
   */
  public enum FontType {
    MONTSERRAT_BLACK {
      @Override
      public String toString() {
        return "Montserrat-Black.otf";
      }
    },
    MONTSERRAT_BOLD {
      @Override
      public String toString() {
        return "Montserrat-Bold.otf";
      }
    },
    MONTSERRAT_EXTRABOLD {
      @Override
      public String toString() {
        return "Montserrat-ExtraBold.otf";
      }
    },
    MONTSERRAT_LIGHT {
      @Override
      public String toString() {
        return "Montserrat-Light.otf";
      }
    },
    MONTSERRAT_REGULAR {
      @Override
      public String toString() {
        return "Montserrat-Regular.otf";
      }
    },
    MONTSERRAT_SEMIBOLD {
      @Override
      public String toString() {
        return "Montserrat-SemiBold.otf";
      }
    },
    MONTSERRAT_ULTRALIGHT {
      @Override
      public String toString() {
        return "Montserrat-UltraLight.otf";
      }
    };
  }
}
