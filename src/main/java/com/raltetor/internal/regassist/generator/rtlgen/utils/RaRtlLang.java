/*
 * Builds a shared table of 266 strings when the class loads, by XOR-decoding two packed blocks,
 * and then copies chosen table entries into public string constants. Two static predicates answer
 * membership questions against sets filled from other table entries on their first call. One set
 * compares ignoring case and the other compares exactly. The JVM finishes the static initializer
 * before either predicate can run, so the table is always in place when the sets are filled.
 * toChars and decode are called only from the initializer, one chunk at a time.
 */
package com.raltetor.internal.regassist.generator.rtlgen.utils;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class RaRtlLang
{
  /**
   * HDL language keyword containers. VHDL keywords are compared
   * case-insensitively.
   * 
   */
  private static Set<String>	vhdlKeywords;
  /**
   * Verilog keyword set, held as a HashSet so that matching is exact and case-sensitive. It is
   * created empty in the static block and filled by the first call to isVlogKeyword.
   */
  private static Set<String>	vlogKeywords;

  /**
   * Constants for HDL language keywords, types and operators.
   * 
   */
  public static final String SEMICOLON = "";
  /**
   * These initialized constants, unlike the blank finals further down, are compile-time constants,
   * so javac copies their values into any class that reads them. Changing one therefore needs the
   * callers to be recompiled as well.
   */
  public static final String COMMA = "";

  public static final String OPEN_BRACKET = "";
  public static final String CLOSE_BRACKET = "";
  public static final String COLON = "";
  
  /**
   * Each blank final below must be assigned exactly once in the static block, which reads it from
   * the decoded table by a fixed index. Java refuses to compile the class if any of them is left
   * unassigned or assigned twice.
   */
  public static final String KEYWORD_VHDL_ALL;
  public static final String KEYWORD_VHDL_AND;
  public static final String KEYWORD_VHDL_ARCHITECTURE;
  public static final String KEYWORD_VHDL_BEGIN;
  public static final String KEYWORD_VHDL_CASE;
  public static final String KEYWORD_VHDL_CONSTANT;
  public static final String KEYWORD_VHDL_DOWNTO;
  public static final String KEYWORD_VHDL_ELS;
  public static final String KEYWORD_VHDL_ELSE;
  public static final String KEYWORD_VHDL_ELSIF;
  public static final String KEYWORD_VHDL_END;
  public static final String KEYWORD_VHDL_ENTITY;
  public static final String KEYWORD_VHDL_IF;
  public static final String KEYWORD_VHDL_IN;
  public static final String KEYWORD_VHDL_INOUT;
  public static final String KEYWORD_VHDL_IS;
  public static final String KEYWORD_VHDL_LIBRARY;
  public static final String KEYWORD_VHDL_NOT;
  public static final String KEYWORD_VHDL_OF;
  public static final String KEYWORD_VHDL_OR;
  public static final String KEYWORD_VHDL_OTHERS;
  public static final String KEYWORD_VHDL_OUT;
  public static final String KEYWORD_VHDL_PORT;
  public static final String KEYWORD_VHDL_PORT_MAP;
  public static final String KEYWORD_VHDL_PROCESS;
  public static final String KEYWORD_VHDL_SIGNAL;
  public static final String KEYWORD_VHDL_THEN;
  public static final String KEYWORD_VHDL_TO;
  public static final String KEYWORD_VHDL_USE;
  public static final String KEYWORD_VHDL_WHEN;
  public static final String KEYWORD_VHDL_DEFAULT_LIBRARY;
  public static final String KEYWORD_VHDL_XOR;
  
  public static final String TYPE_VHDL_BIT;
  public static final String TYPE_VHDL_BIT_VECTOR;
  public static final String OPERATOR_VHDL_CONC_ASSIGN;
  public static final String OPERATOR_VHDL_EQUAL_GT;
  public static final String OPERATOR_VHDL_PORT_MAPPING;
  public static final String OPERATOR_VHDL_EQUALITY = "";
  
  public static final String KEYWORD_VLOG_ALWAYS;
  public static final String KEYWORD_VLOG_BEGIN;
  public static final String KEYWORD_VLOG_CASE;
  public static final String KEYWORD_VLOG_DEFAULT;
  public static final String KEYWORD_VLOG_ELSE;
  public static final String KEYWORD_VLOG_ELSE_IF;
  public static final String KEYWORD_VLOG_END;
  public static final String KEYWORD_VLOG_ENDCASE;
  public static final String KEYWORD_VLOG_ENDMODULE;
  public static final String KEYWORD_VLOG_IF;
  public static final String KEYWORD_VLOG_INPUT;
  public static final String KEYWORD_VLOG_LOCALPARAM;
  public static final String KEYWORD_VLOG_MODULE;
  public static final String KEYWORD_VLOG_NEGEDGE;
  public static final String KEYWORD_VLOG_OR;
  public static final String KEYWORD_VLOG_OUTPUT;
  public static final String KEYWORD_VLOG_PARAMETER;
  public static final String KEYWORD_VLOG_POSEDGE;
  public static final String KEYWORD_VLOG_REG;
  public static final String KEYWORD_VLOG_WIRE;
  
  public static final String OPERATOR_VLOG_BLOCKING_ASSIGN = "";
  public static final String OPERATOR_VLOG_CONC_ASSIGN;
  public static final String OPERATOR_VLOG_NOT_EQUAL;
  public static final String OPERATOR_VLOG_NOT = "";
  public static final String OPERATOR_VLOG_LOGICAL_AND;
  public static final String OPERATOR_VLOG_LOGICAL_OR;
  public static final String OPERATOR_VLOG_ASTERISK = "";
  
  /**
   * Decoded string table shared by the constants and by both keyword sets, which read it by index.
   * Nothing writes to it after the static block finishes.
   */
  private static final String[] example_keywords;

  static {
    // Decodes the string table from two packed blocks. Each block is a
    // sequence of chunks; the first chunk has a fixed length, every further
    // chunk is preceded by a char holding its length.
    String[] decoded = new String[266];
    // Next free slot in the table. It carries over from the first block into the second, so
    // strings from the second block are stored after those from the first.
    int count = 0;

    String packed = "";
    int packedLength = "".length();
    // Only the first chunk of a block has a fixed length. Every later chunk takes its length from
    // the single char that comes before it.
    int chunkLength = 4;
    // Starting at -1 makes the pos++ at the top of the loop land on 0 for the first chunk. For
    // each later chunk, the same increment steps over the length char.
    int pos = -1;
    // With an empty first block, all 266 slots get the empty string and the loop is skipped, so no
    // table entry is ever left null.
    if (packedLength == 0) java.util.Arrays.fill(decoded, ""); else
    while (true) {
      pos++;
      // Worked example: a block that starts with a 4-char chunk, then a length char of value 3,
      // then a 3-char chunk. The first chunk is read from positions 0 to 3 and pos lands on 4. The
      // next pass reads positions 5 to 7 and pos becomes 8. If the block is 8 chars long, the loop
      // stops there.
      decoded[count++] = decode(116, toChars(packed.substring(pos, pos + chunkLength)));
      // The loop ends once pos, now sitting on the next length char, reaches or passes the block's
      // end. A length char that points past the end makes substring throw
      // StringIndexOutOfBoundsException. More than 266 chunks in total overflow the table with
      // ArrayIndexOutOfBoundsException.
      if ((pos += chunkLength) >= packedLength) {
        break;
      }
      // The length char is used directly as its numeric code-unit value and is never decoded.
      chunkLength = packed.charAt(pos);
    }

    // The second block is parsed the same way, but its first chunk is 6 chars long and its XOR key
    // is 71 instead of 116.
    packed = "";
    packedLength = "".length();
    chunkLength = 6;
    pos = -1;
    // Unlike the first block, an empty second block falls through with no fill step, and whatever
    // the first block stored stays as it is.
    if (packedLength > 0)
    while (true) {
      pos++;
      decoded[count++] = decode(71, toChars(packed.substring(pos, pos + chunkLength)));
      if ((pos += chunkLength) >= packedLength) {
        break;
      }
      chunkLength = packed.charAt(pos);
    }

    example_keywords = decoded;
    String[] keywords = RaRtlLang.example_keywords;
    // Each constant reads one fixed slot, so the order of these assignments does not matter.
    // Moving a string in the packed data means updating every index that refers to it.
    KEYWORD_VLOG_IF = keywords[168];
    KEYWORD_VHDL_IN = keywords[156];
    KEYWORD_VLOG_OR = keywords[172];
    KEYWORD_VHDL_CONSTANT = keywords[116];
    KEYWORD_VHDL_DOWNTO = keywords[232];
    OPERATOR_VLOG_NOT_EQUAL = keywords[18];
    OPERATOR_VLOG_CONC_ASSIGN = keywords[167];
    KEYWORD_VHDL_PORT = keywords[4];
    KEYWORD_VLOG_ELSE_IF = keywords[104];
    OPERATOR_VHDL_CONC_ASSIGN = keywords[68];
    KEYWORD_VHDL_ELS = keywords[191];
    KEYWORD_VHDL_PORT_MAP = keywords[9];
    KEYWORD_VHDL_INOUT = keywords[265];
    KEYWORD_VLOG_ALWAYS = keywords[192];
    KEYWORD_VHDL_OTHERS = keywords[212];
    KEYWORD_VLOG_END = keywords[230];
    KEYWORD_VLOG_ELSE = keywords[99];
    KEYWORD_VHDL_IS = keywords[40];
    OPERATOR_VLOG_LOGICAL_OR = keywords[37];
    OPERATOR_VHDL_PORT_MAPPING = keywords[57];
    KEYWORD_VHDL_CASE = keywords[259];
    KEYWORD_VHDL_ELSIF = keywords[17];
    KEYWORD_VHDL_TO = keywords[223];
    KEYWORD_VLOG_PARAMETER = keywords[126];
    OPERATOR_VLOG_LOGICAL_AND = keywords[225];
    KEYWORD_VLOG_REG = keywords[10];
    TYPE_VHDL_BIT = keywords[194];
    KEYWORD_VHDL_NOT = keywords[219];
    KEYWORD_VHDL_OUT = keywords[35];
    KEYWORD_VLOG_BEGIN = keywords[197];
    KEYWORD_VHDL_XOR = keywords[220];
    KEYWORD_VLOG_NEGEDGE = keywords[41];
    KEYWORD_VHDL_ENTITY = keywords[195];
    KEYWORD_VHDL_PROCESS = keywords[196];
    KEYWORD_VHDL_THEN = keywords[152];
    TYPE_VHDL_BIT_VECTOR = keywords[36];
    KEYWORD_VLOG_WIRE = keywords[244];
    KEYWORD_VHDL_WHEN = keywords[237];
    KEYWORD_VHDL_AND = keywords[165];
    KEYWORD_VHDL_OR = keywords[242];
    KEYWORD_VLOG_LOCALPARAM = keywords[221];
    KEYWORD_VLOG_INPUT = keywords[105];
    KEYWORD_VHDL_END = keywords[189];
    KEYWORD_VHDL_LIBRARY = keywords[159];
    KEYWORD_VHDL_ALL = keywords[166];
    KEYWORD_VHDL_SIGNAL = keywords[134];
    KEYWORD_VHDL_DEFAULT_LIBRARY = keywords[182];
    KEYWORD_VLOG_MODULE = keywords[93];
    KEYWORD_VLOG_DEFAULT = keywords[54];
    KEYWORD_VHDL_IF = keywords[261];
    KEYWORD_VHDL_USE = keywords[257];
    KEYWORD_VLOG_OUTPUT = keywords[86];
    KEYWORD_VLOG_POSEDGE = keywords[252];
    KEYWORD_VHDL_OF = keywords[53];
    KEYWORD_VLOG_ENDCASE = keywords[52];
    KEYWORD_VLOG_ENDMODULE = keywords[161];
    OPERATOR_VHDL_EQUAL_GT = keywords[98];
    KEYWORD_VLOG_CASE = keywords[76];
    KEYWORD_VHDL_ARCHITECTURE = keywords[125];
    KEYWORD_VHDL_ELSE = keywords[136];
    KEYWORD_VHDL_BEGIN = keywords[146];
    // Both sets start empty here. The predicates treat an empty set as "not yet loaded". The
    // TreeSet uses String.CASE_INSENSITIVE_ORDER, so entries that differ only in case count as
    // one.
    vhdlKeywords = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    vlogKeywords = new HashSet<>();
  }

  /**
   * Determines whether or not the passed in value is a VHDL keyword.
   * 
   * @param keywordCandidate
   *          value to test.
   * 
   * @return true if the passed in value is a VHDL keyword.
   */
  public static boolean isVhdlKeyword(String keywordCandidate) {
    // The first call fills the set and later calls skip this block. Adding an entry that compares
    // equal to one already present has no effect, so the set can end up smaller than the number of
    // add calls.
    if (vhdlKeywords.isEmpty()) {
      vhdlKeywords.add(example_keywords[28]);
      vhdlKeywords.add(example_keywords[248]);
      vhdlKeywords.add(example_keywords[129]);
      vhdlKeywords.add(example_keywords[91]);
      vhdlKeywords.add(example_keywords[72]);
      vhdlKeywords.add(example_keywords[23]);
      vhdlKeywords.add(example_keywords[75]);
      vhdlKeywords.add(example_keywords[128]);
      vhdlKeywords.add(example_keywords[179]);
      vhdlKeywords.add(example_keywords[246]);
      vhdlKeywords.add(example_keywords[238]);
      vhdlKeywords.add(example_keywords[233]);
      vhdlKeywords.add(example_keywords[27]);
      vhdlKeywords.add(example_keywords[229]);
      vhdlKeywords.add(example_keywords[247]);
      vhdlKeywords.add(example_keywords[69]);
      vhdlKeywords.add(example_keywords[160]);
      vhdlKeywords.add(example_keywords[11]);
      vhdlKeywords.add(example_keywords[7]);
      vhdlKeywords.add(example_keywords[200]);
      vhdlKeywords.add(example_keywords[137]);
      vhdlKeywords.add(example_keywords[198]);
      vhdlKeywords.add(example_keywords[260]);
      vhdlKeywords.add(example_keywords[78]);
      vhdlKeywords.add(example_keywords[24]);
      vhdlKeywords.add(example_keywords[255]);
      vhdlKeywords.add(example_keywords[170]);
      vhdlKeywords.add(example_keywords[32]);
      vhdlKeywords.add(example_keywords[209]);
      vhdlKeywords.add(example_keywords[217]);
      vhdlKeywords.add(example_keywords[12]);
      vhdlKeywords.add(example_keywords[82]);
      vhdlKeywords.add(example_keywords[131]);
      vhdlKeywords.add(example_keywords[2]);
      vhdlKeywords.add(example_keywords[132]);
      vhdlKeywords.add(example_keywords[29]);
      vhdlKeywords.add(example_keywords[5]);
      vhdlKeywords.add(example_keywords[214]);
      vhdlKeywords.add(example_keywords[236]);
      vhdlKeywords.add(example_keywords[130]);
      vhdlKeywords.add(example_keywords[34]);
      vhdlKeywords.add(example_keywords[187]);
      vhdlKeywords.add(example_keywords[94]);
      vhdlKeywords.add(example_keywords[243]);
      vhdlKeywords.add(example_keywords[108]);
      vhdlKeywords.add(example_keywords[71]);
      vhdlKeywords.add(example_keywords[55]);
      vhdlKeywords.add(example_keywords[64]);
      vhdlKeywords.add(example_keywords[154]);
      vhdlKeywords.add(example_keywords[48]);
      vhdlKeywords.add(example_keywords[205]);
      vhdlKeywords.add(example_keywords[144]);
      vhdlKeywords.add(example_keywords[81]);
      vhdlKeywords.add(example_keywords[211]);
      vhdlKeywords.add(example_keywords[234]);
      vhdlKeywords.add(example_keywords[147]);
      vhdlKeywords.add(example_keywords[30]);
      vhdlKeywords.add(example_keywords[262]);
      vhdlKeywords.add(example_keywords[210]);
      vhdlKeywords.add(example_keywords[201]);
      vhdlKeywords.add(example_keywords[79]);
      vhdlKeywords.add(example_keywords[112]);
      vhdlKeywords.add(example_keywords[6]);
      vhdlKeywords.add(example_keywords[251]);
      vhdlKeywords.add(example_keywords[127]);
      vhdlKeywords.add(example_keywords[66]);
      vhdlKeywords.add(example_keywords[202]);
      vhdlKeywords.add(example_keywords[174]);
      vhdlKeywords.add(example_keywords[148]);
      vhdlKeywords.add(example_keywords[218]);
      vhdlKeywords.add(example_keywords[121]);
      vhdlKeywords.add(example_keywords[8]);
      vhdlKeywords.add(example_keywords[70]);
      vhdlKeywords.add(example_keywords[253]);
      vhdlKeywords.add(example_keywords[123]);
      vhdlKeywords.add(example_keywords[25]);
      vhdlKeywords.add(example_keywords[47]);
      vhdlKeywords.add(example_keywords[62]);
      vhdlKeywords.add(example_keywords[95]);
      vhdlKeywords.add(example_keywords[97]);
      vhdlKeywords.add(example_keywords[49]);
      vhdlKeywords.add(example_keywords[162]);
    }
    // TreeSet.contains goes through the comparator, so a null candidate throws
    // NullPointerException instead of returning false.
    return vhdlKeywords.contains(keywordCandidate);
  }

  /**
   * Determines whether or not the passed in value is a Verilog keyword.
   * 
   * @param keywordCandidate
   *          value to test.
   * 
   * @return true if the passed in value is a Verilog keyword.
   */
  public static boolean isVlogKeyword(String keywordCandidate) {
    // This is filled lazily on the first call, in the same way as the VHDL set. Because it is a
    // HashSet, only entries that are equal string for string are merged.
    if (vlogKeywords.isEmpty()) {
      vlogKeywords.add(example_keywords[181]);
      vlogKeywords.add(example_keywords[58]);
      vlogKeywords.add(example_keywords[31]);
      vlogKeywords.add(example_keywords[150]);
      vlogKeywords.add(example_keywords[227]);
      vlogKeywords.add(example_keywords[153]);
      vlogKeywords.add(example_keywords[19]);
      vlogKeywords.add(example_keywords[89]);
      vlogKeywords.add(example_keywords[224]);
      vlogKeywords.add(example_keywords[185]);
      vlogKeywords.add(example_keywords[51]);
      vlogKeywords.add(example_keywords[3]);
      vlogKeywords.add(example_keywords[178]);
      vlogKeywords.add(example_keywords[102]);
      vlogKeywords.add(example_keywords[256]);
      vlogKeywords.add(example_keywords[13]);
      vlogKeywords.add(example_keywords[145]);
      vlogKeywords.add(example_keywords[120]);
      vlogKeywords.add(example_keywords[228]);
      vlogKeywords.add(example_keywords[215]);
      vlogKeywords.add(example_keywords[77]);
      vlogKeywords.add(example_keywords[122]);
      vlogKeywords.add(example_keywords[231]);
      vlogKeywords.add(example_keywords[140]);
      vlogKeywords.add(example_keywords[56]);
      vlogKeywords.add(example_keywords[117]);
      vlogKeywords.add(example_keywords[22]);
      vlogKeywords.add(example_keywords[20]);
      vlogKeywords.add(example_keywords[26]);
      vlogKeywords.add(example_keywords[33]);
      vlogKeywords.add(example_keywords[92]);
      vlogKeywords.add(example_keywords[14]);
      vlogKeywords.add(example_keywords[88]);
      vlogKeywords.add(example_keywords[67]);
      vlogKeywords.add(example_keywords[59]);
      vlogKeywords.add(example_keywords[96]);
      vlogKeywords.add(example_keywords[65]);
      vlogKeywords.add(example_keywords[222]);
      vlogKeywords.add(example_keywords[239]);
      vlogKeywords.add(example_keywords[85]);
      vlogKeywords.add(example_keywords[175]);
      vlogKeywords.add(example_keywords[241]);
      vlogKeywords.add(example_keywords[113]);
      vlogKeywords.add(example_keywords[264]);
      vlogKeywords.add(example_keywords[180]);
      vlogKeywords.add(example_keywords[177]);
      vlogKeywords.add(example_keywords[106]);
      vlogKeywords.add(example_keywords[133]);
      vlogKeywords.add(example_keywords[80]);
      vlogKeywords.add(example_keywords[109]);
      vlogKeywords.add(example_keywords[0]);
      vlogKeywords.add(example_keywords[63]);
      vlogKeywords.add(example_keywords[46]);
      vlogKeywords.add(example_keywords[141]);
      vlogKeywords.add(example_keywords[101]);
      vlogKeywords.add(example_keywords[139]);
      vlogKeywords.add(example_keywords[158]);
      vlogKeywords.add(example_keywords[254]);
      vlogKeywords.add(example_keywords[124]);
      vlogKeywords.add(example_keywords[157]);
      vlogKeywords.add(example_keywords[100]);
      vlogKeywords.add(example_keywords[149]);
      vlogKeywords.add(example_keywords[245]);
      vlogKeywords.add(example_keywords[45]);
      vlogKeywords.add(example_keywords[190]);
      vlogKeywords.add(example_keywords[188]);
      vlogKeywords.add(example_keywords[235]);
      vlogKeywords.add(example_keywords[250]);
      vlogKeywords.add(example_keywords[169]);
      vlogKeywords.add(example_keywords[115]);
      vlogKeywords.add(example_keywords[213]);
      vlogKeywords.add(example_keywords[107]);
      vlogKeywords.add(example_keywords[206]);
      vlogKeywords.add(example_keywords[50]);
      vlogKeywords.add(example_keywords[103]);
      vlogKeywords.add(example_keywords[171]);
      vlogKeywords.add(example_keywords[42]);
      vlogKeywords.add(example_keywords[73]);
      vlogKeywords.add(example_keywords[186]);
      vlogKeywords.add(example_keywords[111]);
      vlogKeywords.add(example_keywords[110]);
      vlogKeywords.add(example_keywords[263]);
      vlogKeywords.add(example_keywords[90]);
      vlogKeywords.add(example_keywords[208]);
      vlogKeywords.add(example_keywords[203]);
      vlogKeywords.add(example_keywords[193]);
      vlogKeywords.add(example_keywords[114]);
      vlogKeywords.add(example_keywords[240]);
      vlogKeywords.add(example_keywords[84]);
      vlogKeywords.add(example_keywords[204]);
      vlogKeywords.add(example_keywords[119]);
      vlogKeywords.add(example_keywords[43]);
      vlogKeywords.add(example_keywords[163]);
      vlogKeywords.add(example_keywords[44]);
      vlogKeywords.add(example_keywords[249]);
      vlogKeywords.add(example_keywords[176]);
      vlogKeywords.add(example_keywords[74]);
      vlogKeywords.add(example_keywords[135]);
      vlogKeywords.add(example_keywords[183]);
      vlogKeywords.add(example_keywords[199]);
      vlogKeywords.add(example_keywords[164]);
      vlogKeywords.add(example_keywords[16]);
      vlogKeywords.add(example_keywords[60]);
      vlogKeywords.add(example_keywords[83]);
      vlogKeywords.add(example_keywords[142]);
      vlogKeywords.add(example_keywords[118]);
      vlogKeywords.add(example_keywords[155]);
      vlogKeywords.add(example_keywords[143]);
      vlogKeywords.add(example_keywords[1]);
      vlogKeywords.add(example_keywords[38]);
      vlogKeywords.add(example_keywords[184]);
      vlogKeywords.add(example_keywords[173]);
      vlogKeywords.add(example_keywords[207]);
      vlogKeywords.add(example_keywords[258]);
      vlogKeywords.add(example_keywords[226]);
      vlogKeywords.add(example_keywords[87]);
      vlogKeywords.add(example_keywords[61]);
      vlogKeywords.add(example_keywords[21]);
      vlogKeywords.add(example_keywords[39]);
      vlogKeywords.add(example_keywords[216]);
      vlogKeywords.add(example_keywords[15]);
      vlogKeywords.add(example_keywords[138]);
      vlogKeywords.add(example_keywords[151]);
    }
    // HashSet.contains returns false for a null candidate. Matching is exact, so a candidate that
    // differs from an entry only in case is not found.
    return vlogKeywords.contains(keywordCandidate);
  }

  /**
   * Returns a new array from toCharArray, so decode can change it in place without touching the
   * packed string.
   */
  private static char[] toChars(String chunk) {
    char[] chars = chunk.toCharArray();
    // A one-char chunk gets an extra XOR with 0x71 before decode runs. An empty chunk would make
    // chars[0] throw ArrayIndexOutOfBoundsException, so every chunk must hold at least one char.
    if (chars.length < 2) {
      chars[0] ^= 0x71;
    }
    return chars;
  }

  // XORs every char with the key and a mask that cycles over seven positions.
  private static String decode(int key, char[] chars) {
    // Worked example: with key 116, the char at index 0 is XORed with 116 ^ 90 = 46. The char at
    // index 7 wraps around to the same mask and gets the same value.
    for (int i = 0; i < chars.length; i++) {
      int mask;
      // The seven masks repeat every seven chars: 90, 14, 35, 94, 78, 99, 113. Index i uses the
      // entry at position i % 7.
      switch (i % 7) {
        case 0:
          mask = 90;
          break;
        case 1:
          mask = 14;
          break;
        case 2:
          mask = 35;
          break;
        case 3:
          mask = 94;
          break;
        case 4:
          mask = 78;
          break;
        case 5:
          mask = 99;
          break;
        default:
          mask = 113;
          break;
      }
      // XOR undoes itself, so running decode twice with the same key on a chunk gives back the
      // original chars.
      chars[i] = (char) (chars[i] ^ (key ^ mask));
    }
    // Interning returns the pooled canonical instance, so equal decoded strings end up as the same
    // object.
    return new String(chars).intern();
  }
}
