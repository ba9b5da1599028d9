/*
 * Maps lowercase codes, plus a few special keys, to flag image resource ids, and resolves language
 * codes to those flags. The static block fills a HashMap once when the class loads and publishes
 * it as an unmodifiable view in FLAG_MAP. Because of this, no reader sees a partly built map, and
 * callers cannot add or remove entries through it. langToFlag first rewrites a handful of language
 * codes to the key whose flag stands for that language, then looks the result up in FLAG_MAP and
 * returns -1 when nothing matches. getBlankFlag supplies a separate placeholder resource that is
 * not stored in the map.
 */
package com.veldanix.ligaultras.utils;

import com.veldanix.ligaultras.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FlagUtils {
    /**
     * Public, so callers can look codes up directly and skip the language rewriting in langToFlag.
     * Values are resource ids from R.mipmap, boxed as Integer.
     */
    public static final Map<String, Integer> FLAG_MAP;

    static {
        // Entries are added only inside this block. Keys are case-sensitive, so an upper-case code
        // finds no entry. Adding a flag needs a put here and the matching mipmap resource, since a
        // missing R field fails the build.
        Map<String, Integer> flagMap = new HashMap<>();
        // The underscore key is the target langToFlag uses for "en". It is kept apart from the
        // plain "gb" entry, which points to a different resource.
        flagMap.put("_gb", R.mipmap._gb);
        flagMap.put("ad", R.mipmap.ad);
        flagMap.put("ae", R.mipmap.ae);
        flagMap.put("af", R.mipmap.af);
        flagMap.put("ag", R.mipmap.ag);
        flagMap.put("ai", R.mipmap.ai);
        flagMap.put("al", R.mipmap.al);
        flagMap.put("am", R.mipmap.am);
        flagMap.put("an", R.mipmap.an);
        flagMap.put("ao", R.mipmap.ao);
        flagMap.put("aq", R.mipmap.aq);
        // langToFlag rewrites "ar" to "arab_league" before the lookup, so this entry is reached
        // only through FLAG_MAP directly.
        flagMap.put("ar", R.mipmap.ar);
        flagMap.put("as", R.mipmap.as);
        flagMap.put("at", R.mipmap.at);
        flagMap.put("au", R.mipmap.au);
        flagMap.put("aw", R.mipmap.aw);
        flagMap.put("ax", R.mipmap.ax);
        flagMap.put("az", R.mipmap.az);
        flagMap.put("ba", R.mipmap.ba);
        flagMap.put("bb", R.mipmap.bb);
        flagMap.put("bd", R.mipmap.bd);
        flagMap.put("be", R.mipmap.be);
        flagMap.put("bf", R.mipmap.bf);
        flagMap.put("bg", R.mipmap.bg);
        flagMap.put("bh", R.mipmap.bh);
        flagMap.put("bi", R.mipmap.bi);
        flagMap.put("bj", R.mipmap.bj);
        flagMap.put("bl", R.mipmap.bl);
        flagMap.put("bm", R.mipmap.bm);
        flagMap.put("bn", R.mipmap.bn);
        flagMap.put("bo", R.mipmap.bo);
        flagMap.put("br", R.mipmap.br);
        flagMap.put("bs", R.mipmap.bs);
        flagMap.put("bt", R.mipmap.bt);
        flagMap.put("bv", R.mipmap.bv);
        flagMap.put("bw", R.mipmap.bw);
        flagMap.put("by", R.mipmap.by);
        flagMap.put("bz", R.mipmap.bz);
        flagMap.put("ca", R.mipmap.ca);
        flagMap.put("cc", R.mipmap.cc);
        flagMap.put("cd", R.mipmap.cd);
        flagMap.put("cf", R.mipmap.cf);
        flagMap.put("cg", R.mipmap.cg);
        flagMap.put("ch", R.mipmap.ch);
        flagMap.put("ci", R.mipmap.ci);
        flagMap.put("ck", R.mipmap.ck);
        flagMap.put("cl", R.mipmap.cl);
        flagMap.put("cm", R.mipmap.cm);
        flagMap.put("cn", R.mipmap.cn);
        flagMap.put("co", R.mipmap.co);
        flagMap.put("cr", R.mipmap.cr);
        flagMap.put("cu", R.mipmap.cu);
        flagMap.put("cv", R.mipmap.cv);
        flagMap.put("cw", R.mipmap.cw);
        flagMap.put("cx", R.mipmap.cx);
        flagMap.put("cy", R.mipmap.cy);
        flagMap.put("cz", R.mipmap.cz);
        flagMap.put("de", R.mipmap.de);
        flagMap.put("dj", R.mipmap.dj);
        flagMap.put("dk", R.mipmap.dk);
        flagMap.put("dm", R.mipmap.dm);
        flagMap.put("dz", R.mipmap.dz);
        flagMap.put("ec", R.mipmap.ec);
        flagMap.put("ee", R.mipmap.ee);
        flagMap.put("eg", R.mipmap.eg);
        flagMap.put("eh", R.mipmap.eh);
        // Key and resource name differ here: "el" shares the gr resource, so this key and the "gr"
        // key return the same id.
        flagMap.put("el", R.mipmap.gr);
        flagMap.put("en", R.mipmap.en);
        flagMap.put("er", R.mipmap.er);
        flagMap.put("es", R.mipmap.es);
        flagMap.put("et", R.mipmap.et);
        flagMap.put("fi", R.mipmap.fi);
        flagMap.put("fj", R.mipmap.fj);
        flagMap.put("fk", R.mipmap.fk);
        flagMap.put("fm", R.mipmap.fm);
        flagMap.put("fo", R.mipmap.fo);
        flagMap.put("fr", R.mipmap.fr);
        flagMap.put("ga", R.mipmap.ga);
        flagMap.put("gb", R.mipmap.gb);
        flagMap.put("gd", R.mipmap.gd);
        // The key is "ka" but the resource is ge. The map holds no "ge" key, so langToFlag("ge")
        // returns -1 while langToFlag("ka") finds this resource.
        flagMap.put("ka", R.mipmap.ge);
        flagMap.put("gf", R.mipmap.gf);
        flagMap.put("gg", R.mipmap.gg);
        flagMap.put("gh", R.mipmap.gh);
        flagMap.put("gi", R.mipmap.gi);
        flagMap.put("gl", R.mipmap.gl);
        flagMap.put("gm", R.mipmap.gm);
        flagMap.put("gn", R.mipmap.gn);
        flagMap.put("gp", R.mipmap.gp);
        flagMap.put("gq", R.mipmap.gq);
        flagMap.put("gr", R.mipmap.gr);
        flagMap.put("gs", R.mipmap.gs);
        flagMap.put("gt", R.mipmap.gt);
        flagMap.put("gu", R.mipmap.gu);
        flagMap.put("gw", R.mipmap.gw);
        flagMap.put("gy", R.mipmap.gy);
        flagMap.put("hk", R.mipmap.hk);
        flagMap.put("hm", R.mipmap.hm);
        flagMap.put("hn", R.mipmap.hn);
        flagMap.put("hr", R.mipmap.hr);
        flagMap.put("ht", R.mipmap.ht);
        flagMap.put("hu", R.mipmap.hu);
        flagMap.put("id", R.mipmap.id);
        flagMap.put("ie", R.mipmap.ie);
        flagMap.put("il", R.mipmap.il);
        flagMap.put("im", R.mipmap.im);
        flagMap.put("in", R.mipmap.in);
        flagMap.put("io", R.mipmap.io);
        flagMap.put("iq", R.mipmap.iq);
        flagMap.put("ir", R.mipmap.ir);
        flagMap.put("is", R.mipmap.is);
        flagMap.put("it", R.mipmap.it);
        flagMap.put("je", R.mipmap.je);
        flagMap.put("jm", R.mipmap.jm);
        flagMap.put("jo", R.mipmap.jo);
        flagMap.put("jp", R.mipmap.jp);
        flagMap.put("ke", R.mipmap.ke);
        flagMap.put("kg", R.mipmap.kg);
        flagMap.put("kh", R.mipmap.kh);
        flagMap.put("ki", R.mipmap.ki);
        flagMap.put("km", R.mipmap.km);
        flagMap.put("kn", R.mipmap.kn);
        flagMap.put("kp", R.mipmap.kp);
        flagMap.put("kr", R.mipmap.kr);
        flagMap.put("kw", R.mipmap.kw);
        flagMap.put("ky", R.mipmap.ky);
        flagMap.put("kz", R.mipmap.kz);
        flagMap.put("la", R.mipmap.la);
        flagMap.put("lb", R.mipmap.lb);
        flagMap.put("lc", R.mipmap.lc);
        flagMap.put("li", R.mipmap.li);
        flagMap.put("lk", R.mipmap.lk);
        flagMap.put("lr", R.mipmap.lr);
        flagMap.put("ls", R.mipmap.ls);
        flagMap.put("lt", R.mipmap.lt);
        flagMap.put("lu", R.mipmap.lu);
        flagMap.put("lv", R.mipmap.lv);
        flagMap.put("ly", R.mipmap.ly);
        flagMap.put("ma", R.mipmap.ma);
        flagMap.put("mc", R.mipmap.mc);
        flagMap.put("md", R.mipmap.md);
        flagMap.put("me", R.mipmap.me);
        flagMap.put("mf", R.mipmap.mf);
        flagMap.put("mg", R.mipmap.mg);
        flagMap.put("mh", R.mipmap.mh);
        flagMap.put("mk", R.mipmap.mk);
        flagMap.put("ml", R.mipmap.ml);
        flagMap.put("mm", R.mipmap.mm);
        flagMap.put("mn", R.mipmap.mn);
        flagMap.put("mo", R.mipmap.mo);
        flagMap.put("mp", R.mipmap.mp);
        flagMap.put("mq", R.mipmap.mq);
        flagMap.put("mr", R.mipmap.mr);
        flagMap.put("ms", R.mipmap.ms);
        flagMap.put("mt", R.mipmap.mt);
        flagMap.put("mu", R.mipmap.mu);
        flagMap.put("mv", R.mipmap.mv);
        flagMap.put("mw", R.mipmap.mw);
        flagMap.put("mx", R.mipmap.mx);
        flagMap.put("my", R.mipmap.my);
        flagMap.put("mz", R.mipmap.mz);
        flagMap.put("na", R.mipmap.na);
        flagMap.put("nc", R.mipmap.nc);
        flagMap.put("ne", R.mipmap.ne);
        flagMap.put("nf", R.mipmap.nf);
        flagMap.put("ng", R.mipmap.ng);
        flagMap.put("ni", R.mipmap.ni);
        flagMap.put("nl", R.mipmap.nl);
        flagMap.put("no", R.mipmap.no);
        flagMap.put("np", R.mipmap.np);
        flagMap.put("nr", R.mipmap.nr);
        flagMap.put("nu", R.mipmap.nu);
        flagMap.put("nz", R.mipmap.nz);
        flagMap.put("om", R.mipmap.om);
        flagMap.put("ot", R.mipmap.ot);
        flagMap.put("pa", R.mipmap.pa);
        flagMap.put("pe", R.mipmap.pe);
        flagMap.put("pf", R.mipmap.pf);
        flagMap.put("pg", R.mipmap.pg);
        flagMap.put("ph", R.mipmap.ph);
        flagMap.put("pk", R.mipmap.pk);
        flagMap.put("pl", R.mipmap.pl);
        flagMap.put("pm", R.mipmap.pm);
        flagMap.put("pn", R.mipmap.pn);
        flagMap.put("pr", R.mipmap.pr);
        flagMap.put("ps", R.mipmap.ps);
        flagMap.put("pt", R.mipmap.pt);
        flagMap.put("pw", R.mipmap.pw);
        flagMap.put("py", R.mipmap.py);
        flagMap.put("qa", R.mipmap.qa);
        flagMap.put("re", R.mipmap.re);
        flagMap.put("ro", R.mipmap.ro);
        flagMap.put("rs", R.mipmap.rs);
        flagMap.put("ru", R.mipmap.ru);
        flagMap.put("rw", R.mipmap.rw);
        flagMap.put("sa", R.mipmap.sa);
        flagMap.put("sb", R.mipmap.sb);
        flagMap.put("sc", R.mipmap.sc);
        flagMap.put("sd", R.mipmap.sd);
        flagMap.put("se", R.mipmap.se);
        flagMap.put("sg", R.mipmap.sg);
        flagMap.put("sh", R.mipmap.sh);
        flagMap.put("si", R.mipmap.si);
        flagMap.put("sj", R.mipmap.sj);
        flagMap.put("sk", R.mipmap.sk);
        flagMap.put("sl", R.mipmap.sl);
        flagMap.put("sm", R.mipmap.sm);
        flagMap.put("sn", R.mipmap.sn);
        flagMap.put("so", R.mipmap.so);
        // Like "ar", the code "sr" is rewritten by langToFlag to "rs", so this entry is reached
        // only through FLAG_MAP directly.
        flagMap.put("sr", R.mipmap.sr);
        flagMap.put("ss", R.mipmap.ss);
        flagMap.put("st", R.mipmap.st);
        // langToFlag rewrites "sv" to "se", so this entry is reached only through FLAG_MAP.
        flagMap.put("sv", R.mipmap.sv);
        flagMap.put("sx", R.mipmap.sx);
        flagMap.put("sy", R.mipmap.sy);
        flagMap.put("sz", R.mipmap.sz);
        flagMap.put("tc", R.mipmap.tc);
        flagMap.put("td", R.mipmap.td);
        flagMap.put("tf", R.mipmap.tf);
        flagMap.put("tg", R.mipmap.tg);
        flagMap.put("th", R.mipmap.th);
        flagMap.put("tj", R.mipmap.tj);
        flagMap.put("tk", R.mipmap.tk);
        flagMap.put("tl", R.mipmap.tl);
        flagMap.put("tm", R.mipmap.tm);
        flagMap.put("tn", R.mipmap.tn);
        flagMap.put("to", R.mipmap.to);
        flagMap.put("tr", R.mipmap.tr);
        flagMap.put("tt", R.mipmap.tt);
        flagMap.put("tv", R.mipmap.tv);
        flagMap.put("tw", R.mipmap.tw);
        flagMap.put("tz", R.mipmap.tz);
        flagMap.put("ua", R.mipmap.ua);
        flagMap.put("ug", R.mipmap.ug);
        flagMap.put("um", R.mipmap.um);
        flagMap.put("us", R.mipmap.us);
        flagMap.put("uy", R.mipmap.uy);
        flagMap.put("uz", R.mipmap.uz);
        flagMap.put("va", R.mipmap.va);
        flagMap.put("vc", R.mipmap.vc);
        flagMap.put("ve", R.mipmap.ve);
        flagMap.put("vg", R.mipmap.vg);
        // langToFlag rewrites "vi" to "vn", so this entry is reached only through FLAG_MAP.
        flagMap.put("vi", R.mipmap.vi);
        flagMap.put("vn", R.mipmap.vn);
        flagMap.put("vu", R.mipmap.vu);
        flagMap.put("wa", R.mipmap.wa);
        flagMap.put("wf", R.mipmap.wf);
        flagMap.put("ws", R.mipmap.ws);
        flagMap.put("xe", R.mipmap.xe);
        flagMap.put("xk", R.mipmap.xk);
        flagMap.put("ye", R.mipmap.ye);
        flagMap.put("yt", R.mipmap.yt);
        flagMap.put("za", R.mipmap.za);
        flagMap.put("zm", R.mipmap.zm);
        flagMap.put("zw", R.mipmap.zw);
        // A special key with no two-letter form; within langToFlag, only the "ar" case produces
        // it.
        flagMap.put("arab_league", R.mipmap.arab_league);

        // The wrapping happens after every put, so the view is complete when published. Any write
        // through FLAG_MAP throws UnsupportedOperationException.
        FLAG_MAP = Collections.unmodifiableMap(flagMap);
    }

    /**
     * Returns a mipmap resource id for a language code, or -1 when the code, after any rewrite, is
     * not a key. lang must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public static int langToFlag(String lang) {
        // Only these language codes are rewritten, and any other value is looked up unchanged, so
        // "de" finds the de entry and an unknown code gives -1. The rewrite takes precedence over
        // a map key with the same name, so "sv" resolves to the se flag even though an "sv" key
        // exists.
        switch (lang) {
            case "ar":
                lang = "arab_league";
                break;
            case "el":
                lang = "gr";
                break;
            case "en":
                lang = "_gb";   // UK
                break;
            case "hi":
                lang = "in";
                break;
            case "sr":
                lang = "rs";
                break;
            case "sv":
                lang = "se";
                break;
            case "vi":
                lang = "vn";
                break;
        }

        // containsKey is checked first because get returns null for a missing key, and unboxing
        // that null into the int return would throw.
        if (lang != null && FLAG_MAP.containsKey(lang)) {
            return FLAG_MAP.get(lang);
        } else {
            // -1 is the not-found value, so callers should test for it before using the result as
            // a resource id.
            return -1;
        }
    }

    /**
     * The placeholder flag is kept outside FLAG_MAP, so no code lookup ever returns it.
     */
    public static int getBlankFlag() {
        return R.mipmap.blank;
    }
}
