/*
 * Shows a number by rewriting the characters of a fixed CharBuffer in place, then measuring the
 * width again, moving x back to the anchor for RIGHT or CENTER alignment and asking for a mesh
 * rebuild. updateValue does all of this, while a(CharSequence) only swaps O.
 */
package net.misavio.text;

import java.nio.CharBuffer;

import org.andengine.c.g.b_2;

/*
 * Text showing a number with an optional single decimal place
 */
public final class DecimalText extends b_2 {

    private int decimalPlaces;
    private float anchorX;

	/**
	 * maxDigits is both the buffer capacity and the count passed to super, so it must hold every
	 * integer digit, plus two more when a decimal is shown.
	 */
	public DecimalText(float x, float y, org.andengine.opengl.a.f font, int maxDigits, org.andengine.c.g.c options, org.andengine.opengl.d.e vbom) {
		super(x, y, font, CharBuffer.allocate(maxDigits), maxDigits, options, vbom);
        anchorX=x;
	}

    public final void setDecimalPlaces(int places) {
        this.decimalPlaces=places;
        // Values above 1 throw. updateValue only tests decimalPlaces > 0, so a value of 1 adds
        // exactly one digit.
        if(places>1) throw new IllegalArgumentException("Only zero or 1 decimal place is supported");
    }

    @Override
    public final void a(CharSequence pCharSequence) {
        O = pCharSequence;
    }

    public final void updateValue(float value) {
        final int integerPart = (int)value;
        // Example: 42.37 gives integerPart 42 and firstDecimal 423 % 10 = 3. precision is
        // (int)log10(42) = 1, so the digits go to indices 0 and 1, '.' to 2 and '3' to 3, and the
        // limit becomes 4, showing 42.3. Zero gives precision 0 and the single digit 0.
        final int firstDecimal = (int)(value*10)%10;

        final int precision = integerPart==0?0:(int)java.lang.Math.log10(integerPart); // index of the last integer digit
        CharBuffer textCharBuffer = (CharBuffer)O;
        // Absolute put checks its index against the limit, so the shorter limit left by the last
        // call must be lifted before writing.
        textCharBuffer.limit(textCharBuffer.capacity());

        // write the integer digits from the most significant one
        int divider = (int)Math.pow(10,precision);
        for(int i=0;i<=precision;i++) {
            int digit = (integerPart/divider)%10;
            char charDigit = Character.forDigit(digit,10);
            textCharBuffer.put(i, charDigit);
            divider/=10;
        }
        if(decimalPlaces>0) {
            textCharBuffer.put(precision+1,'.');
            textCharBuffer.put(precision+2,Character.forDigit(firstDecimal,10));
            textCharBuffer.limit(precision+3);
        }
        else {
            textCharBuffer.limit(precision+1);
        }

        // recompute the text size for the new characters
        org.andengine.opengl.a.f font=b;

        P.clear();
        Q.a();

        P.add(O);

        final int lineCount = P.size();

        float width = 0;
        float widthMaximum = 0;
        for(int i = 0; i < lineCount; i++) {
            width = org.andengine.opengl.a.d.a(font, P.get(i));
            widthMaximum = Math.max(widthMaximum, width);
            Q.a(width);
        }
        c = widthMaximum;
        d_4 = c;
        E = d_4;
        F = font.c() * lineCount;

        // offset by the appropriate alignment position
        switch(p()) {
            // With anchorX 300 and E 48, RIGHT sets r to 252 and CENTER sets it to 276. Other
            // alignments leave r as it was.
            case RIGHT:
                r = anchorX-E;
                break;
            case CENTER:
                r = anchorX-E/2;
                break;
            default:
                break;
        }

        u = E * 0.5f;
        v = F * 0.5f;

        y = u;
        z = v;
        g_(); // force update mesh
    }
}
