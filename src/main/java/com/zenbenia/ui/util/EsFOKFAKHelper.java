/*
 * Decides whether FAK and FOK choices should be shown for an order, based on an exchange code, a
 * price type and an instrument type code. A caller gets the single shared instance from
 * getInstance and calls isShowFAK or isShowFOK. Each call picks an IExchange by exchange code,
 * that exchange picks a FOKFAKStrategy by price type, and the strategy answers from a fixed switch
 * over the four type constants. An exchange code or price type that matches no case yields false
 * rather than an error. No class here holds state, so each call builds new exchange and strategy
 * objects, and the result depends only on the three arguments.
 */
package com.zenbenia.ui.util;

/**
 * Holds no fields; all rules live in the nested strategy classes. Those classes are inner
 * (non-static), so they can only be created through an instance of this class, which
 * createStrategy supplies implicitly.
 */
public class EsFOKFAKHelper {

    /**
     * Type codes compared against the type argument. Matching is exact and case-sensitive, so "f"
     * or " F" falls to the default branch and yields false. They must stay compile-time constants
     * because the strategies use them as switch case labels.
     */
    public static final String FUTURE_TYPE = "F";
    public static final String OPTION_TYPE = "O";
    /**
     * The two-letter codes are separate values, not derived from the single-letter ones; every
     * strategy checks "FF" independently of "F".
     */
    public static final String FUTURE_COMBINATION_TYPE = "FF";
    public static final String OPTION_COMBINATION_TYPE = "OO";

    /**
     * Private, so the only instance is the one held by EsFOKFAKHelperInner.
     */
    private EsFOKFAKHelper() {

    }

    /**
     * Returns the shared instance. The JVM initialises the holder class on the first call, which
     * makes creation lazy and thread-safe without locking. Because the object has no fields,
     * sharing it across threads shares no state.
     */
    public static EsFOKFAKHelper getInstance() {
        return EsFOKFAKHelperInner.instance;
    }

    /**
     * Returns true only when exchange, price type and type together match a rule that allows FAK.
     * For example, ("SHFE", "limit", "FF") resolves to SHFELimitStrategy, whose FF case gives
     * false. An unknown exchange or price type returns false before type is examined, so a null
     * type only throws NullPointerException when a strategy is found.
     */
    public boolean isShowFAK(String exchangeNo, String priceType, String type) {
        FOKFAKStrategy fokfakStrategy = createStrategy(exchangeNo, priceType);
        return fokfakStrategy != null ? fokfakStrategy.isShowFAK(type) : false;
    }

    /**
     * Uses the same lookup as isShowFAK but asks the strategy about FOK. The two answers can
     * differ: ("SSE", "limit", "O") gives false for FAK and true here.
     */
    public boolean isShowFOK(String exchangeNo, String priceType, String type) {
        FOKFAKStrategy fokfakStrategy = createStrategy(exchangeNo, priceType);
        return fokfakStrategy != null ? fokfakStrategy.isShowFOK(type) : false;
    }

    /**
     * Runs a two-step lookup: exchange code to IExchange, then price type to strategy. Returns
     * null when either code is unknown, and both public callers treat null as false. A null
     * exchangeNo does not reach the default branch, because a switch on a null String throws
     * NullPointerException.
     */
    private FOKFAKStrategy createStrategy(String exchangeNo, String priceType) {
        FOKFAKStrategy strategy = null;
        IExchange exchange;
        // Exchange codes must match exactly, including case. Adding an exchange means adding a
        // case here plus an IExchange with its two strategies.
        switch (exchangeNo) {
            case "ZCE":
                exchange = new ZCEFAKFOK();
                break;
            case "DCE":
                exchange = new DCEFAKFOK();
                break;
            case "SHFE":
                exchange = new SHFEFAKFOK();
                break;
            case "INE":
                exchange = new INEFAKFOK();
                break;
            case "CFFEX":
                exchange = new CFFEXFAKFOK();
                break;
            case "SSE":
                exchange = new SSEFAKFOK();
                break;
            // An unknown code leaves exchange null, so the check below skips the second lookup.
            default:
                exchange = null;
        }
        // This guard keeps priceType from being switched on when no exchange matched, so an
        // unknown exchange with a null priceType returns null instead of throwing.
        if (exchange != null) {
            strategy = exchange.createStrategy(priceType);
        }
        return strategy;
    }

    /**
     * Uses the holder idiom: this class is loaded, and the instance built, only when getInstance
     * first reads the field.
     */
    private static class EsFOKFAKHelperInner {
        /**
         * The private constructor is reachable here because this is a nested class, and no outer
         * object is needed since the holder is static.
         */
        private static EsFOKFAKHelper instance = new EsFOKFAKHelper();
    }


    /**
     * Marker interfaces that add no methods. They only tag whether a strategy serves limit or
     * market prices, and nothing in this class checks them.
     */
    interface ILimit extends FOKFAKStrategy {
    }

    interface IMarket extends FOKFAKStrategy {

    }

    /**
     * Per-exchange factory that maps a price type of "limit" or "market" to a strategy and returns
     * null for any other value.
     */
    interface IExchange {
        FOKFAKStrategy createStrategy(String priceType);
    }

    /**
     * Answers whether FAK or FOK is shown for one type code. Every implementation returns false
     * for codes other than the four constants.
     */
    interface FOKFAKStrategy {
        boolean isShowFAK(String type);

        boolean isShowFOK(String type);
    }


    /**
     * 大连商品交易所
     */
    class DCEFAKFOK implements IExchange {

        /**
         * Every IExchange here has this shape: "limit" and "market" map to the exchange's two
         * strategies, any other value returns null, and a null priceType throws
         * NullPointerException from the switch.
         */
        @Override
        public FOKFAKStrategy createStrategy(String priceType) {
            FOKFAKStrategy strategy;
            switch (priceType) {
                case "limit":
                    strategy = new DCELimitStrategy();
                    break;
                case "market":
                    strategy = new DCEMarketStrategy();
                    break;
                default:
                    strategy = null;
            }
            return strategy;
        }
    }

    /**
     * Allows both FAK and FOK for F, FF and O, and neither for OO. ZCE's strategies carry the same
     * table, and DCEMarketStrategy repeats it for market prices.
     */
    class DCELimitStrategy implements ILimit {

        /**
         * The OO case and the default branch both give false, so only F, FF and O return true. For
         * example, "FF" falls through to the O label and returns true.
         */
        @Override
        public boolean isShowFAK(String type) {
            boolean isShowFAK;
            switch (type) {
                case FUTURE_TYPE:
                case FUTURE_COMBINATION_TYPE:
                case OPTION_TYPE:
                    isShowFAK = true;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFAK = false;
                    break;
                default:
                    isShowFAK = false;
            }
            return isShowFAK;
        }

        /**
         * Mirrors isShowFAK case for case, so at this exchange FAK and FOK visibility always agree
         * for limit prices.
         */
        @Override
        public boolean isShowFOK(String type) {
            boolean isShowFOK;
            switch (type) {
                case FUTURE_TYPE:
                case FUTURE_COMBINATION_TYPE:
                case OPTION_TYPE:
                    isShowFOK = true;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFOK = false;
                    break;
                default:
                    isShowFOK = false;
            }
            return isShowFOK;
        }
    }

    /**
     * Market prices follow the same table as limit prices here, unlike SHFE and INE, where market
     * prices turn both choices off.
     */
    class DCEMarketStrategy implements IMarket {

        /**
         * Fall-through from the F and FF labels into the O label makes all three true; "OO" or any
         * other code gives false.
         */
        @Override
        public boolean isShowFAK(String type) {
            boolean isShowFAK;
            switch (type) {
                case FUTURE_TYPE:
                case FUTURE_COMBINATION_TYPE:
                case OPTION_TYPE:
                    isShowFAK = true;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFAK = false;
                    break;
                default:
                    isShowFAK = false;
            }
            return isShowFAK;
        }

        /**
         * Returns the same results as isShowFAK above, so FOK and FAK appear together for market
         * prices at this exchange.
         */
        @Override
        public boolean isShowFOK(String type) {
            boolean isShowFOK;
            switch (type) {
                case FUTURE_TYPE:
                case FUTURE_COMBINATION_TYPE:
                case OPTION_TYPE:
                    isShowFOK = true;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFOK = false;
                    break;
                default:
                    isShowFOK = false;
            }
            return isShowFOK;
        }
    }


    /**
     * 上海期货交易所
     */
    class SHFEFAKFOK implements IExchange {

        /**
         * Same factory shape as DCEFAKFOK; only the strategy classes it returns differ.
         */
        @Override
        public FOKFAKStrategy createStrategy(String priceType) {
            FOKFAKStrategy strategy;
            switch (priceType) {
                case "limit":
                    strategy = new SHFELimitStrategy();
                    break;
                case "market":
                    strategy = new SHFEMarketStrategy();
                    break;
                default:
                    strategy = null;
            }
            return strategy;
        }
    }

    /**
     * Allows FAK and FOK for the single types F and O only; both combination types, FF and OO,
     * give false. INELimitStrategy carries the same table.
     */
    class SHFELimitStrategy implements ILimit {

        /**
         * Each type has its own case with no fall-through, so changing one case affects only that
         * type. For example, "FF" lands on its own case and returns false, although "F" returns
         * true.
         */
        @Override
        public boolean isShowFAK(String type) {
            boolean isShowFAK;
            switch (type) {
                case FUTURE_TYPE:
                    isShowFAK = true;
                    break;
                case FUTURE_COMBINATION_TYPE:
                    isShowFAK = false;
                    break;
                case OPTION_TYPE:
                    isShowFAK = true;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFAK = false;
                    break;
                default:
                    isShowFAK = false;
            }
            return isShowFAK;
        }

        /**
         * Gives the same results as isShowFAK, so FAK and FOK are shown together for F and O.
         */
        @Override
        public boolean isShowFOK(String type) {
            boolean isShowFOK;
            switch (type) {
                case FUTURE_TYPE:
                    isShowFOK = true;
                    break;
                case FUTURE_COMBINATION_TYPE:
                    isShowFOK = false;
                    break;
                case OPTION_TYPE:
                    isShowFOK = true;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFOK = false;
                    break;
                default:
                    isShowFOK = false;
            }
            return isShowFOK;
        }
    }

    /**
     * Every case and the default return false, so at this exchange market prices never show FAK or
     * FOK, whatever the type.
     */
    class SHFEMarketStrategy implements IMarket {

        /**
         * Returns false for every type, including unknown ones, but the switch still throws on a
         * null type.
         */
        @Override
        public boolean isShowFAK(String type) {
            boolean isShowFAK;
            switch (type) {
                case FUTURE_TYPE:
                    isShowFAK = false;
                    break;
                case FUTURE_COMBINATION_TYPE:
                    isShowFAK = false;
                    break;
                case OPTION_TYPE:
                    isShowFAK = false;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFAK = false;
                    break;
                default:
                    isShowFAK = false;
            }
            return isShowFAK;
        }

        /**
         * Same as isShowFAK: false for every non-null input.
         */
        @Override
        public boolean isShowFOK(String type) {
            boolean isShowFOK;
            switch (type) {
                case FUTURE_TYPE:
                    isShowFOK = false;
                    break;
                case FUTURE_COMBINATION_TYPE:
                    isShowFOK = false;
                    break;
                case OPTION_TYPE:
                    isShowFOK = false;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFOK = false;
                    break;
                default:
                    isShowFOK = false;
            }
            return isShowFOK;
        }

    }


    /**
     * 上海国际能源交易中心
     */
    class INEFAKFOK implements IExchange {

        /**
         * Same factory shape as the other exchanges, returning the INE strategies.
         */
        @Override
        public FOKFAKStrategy createStrategy(String priceType) {
            FOKFAKStrategy strategy;
            switch (priceType) {
                case "limit":
                    strategy = new INELimitStrategy();
                    break;
                case "market":
                    strategy = new INEMarketStrategy();
                    break;
                default:
                    strategy = null;
            }
            return strategy;
        }
    }

    /**
     * Same table as SHFELimitStrategy: true for F and O, false for FF and OO.
     */
    class INELimitStrategy implements ILimit {

        @Override
        public boolean isShowFAK(String type) {
            boolean isShowFAK;
            switch (type) {
                case FUTURE_TYPE:
                    isShowFAK = true;
                    break;
                case FUTURE_COMBINATION_TYPE:
                    isShowFAK = false;
                    break;
                case OPTION_TYPE:
                    isShowFAK = true;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFAK = false;
                    break;
                default:
                    isShowFAK = false;
            }
            return isShowFAK;
        }

        /**
         * The FOK answer matches the FAK answer for each type, so the two choices appear or hide
         * together.
         */
        @Override
        public boolean isShowFOK(String type) {
            boolean isShowFOK;
            switch (type) {
                case FUTURE_TYPE:
                    isShowFOK = true;
                    break;
                case FUTURE_COMBINATION_TYPE:
                    isShowFOK = false;
                    break;
                case OPTION_TYPE:
                    isShowFOK = true;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFOK = false;
                    break;
                default:
                    isShowFOK = false;
            }
            return isShowFOK;
        }
    }

    /**
     * Same as SHFEMarketStrategy: every branch returns false, so market prices hide both choices.
     */
    class INEMarketStrategy implements IMarket {

        @Override
        public boolean isShowFAK(String type) {
            boolean isShowFAK;
            switch (type) {
                case FUTURE_TYPE:
                    isShowFAK = false;
                    break;
                case FUTURE_COMBINATION_TYPE:
                    isShowFAK = false;
                    break;
                case OPTION_TYPE:
                    isShowFAK = false;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFAK = false;
                    break;
                default:
                    isShowFAK = false;
            }
            return isShowFAK;
        }

        /**
         * Returns false for every type, matching isShowFAK.
         */
        @Override
        public boolean isShowFOK(String type) {
            boolean isShowFOK;
            switch (type) {
                case FUTURE_TYPE:
                    isShowFOK = false;
                    break;
                case FUTURE_COMBINATION_TYPE:
                    isShowFOK = false;
                    break;
                case OPTION_TYPE:
                    isShowFOK = false;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFOK = false;
                    break;
                default:
                    isShowFOK = false;
            }
            return isShowFOK;
        }
    }


    /**
     * Maps price types to the CFFEX strategies, which allow FAK and FOK only for type F.
     */
    class CFFEXFAKFOK implements IExchange {

        @Override
        public FOKFAKStrategy createStrategy(String priceType) {
            FOKFAKStrategy strategy;
            switch (priceType) {
                case "limit":
                    strategy = new CFFEXLimitStrategy();
                    break;
                case "market":
                    strategy = new CFFEXMarketStrategy();
                    break;
                default:
                    strategy = null;
            }
            return strategy;
        }
    }

    /**
     * Only F gives true; FF, O and OO all give false, for both FAK and FOK.
     */
    class CFFEXLimitStrategy implements ILimit {

        /**
         * For example, "O" reaches its own case and returns false, unlike DCE, ZCE, SHFE and INE,
         * where O is true for limit prices.
         */
        @Override
        public boolean isShowFAK(String type) {
            boolean isShowFAK;
            switch (type) {
                case FUTURE_TYPE:
                    isShowFAK = true;
                    break;
                case FUTURE_COMBINATION_TYPE:
                    isShowFAK = false;
                    break;
                case OPTION_TYPE:
                    isShowFAK = false;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFAK = false;
                    break;
                default:
                    isShowFAK = false;
            }
            return isShowFAK;
        }

        /**
         * Same as isShowFAK: true only for "F".
         */
        @Override
        public boolean isShowFOK(String type) {
            boolean isShowFOK;
            switch (type) {
                case FUTURE_TYPE:
                    isShowFOK = true;
                    break;
                case FUTURE_COMBINATION_TYPE:
                    isShowFOK = false;
                    break;
                case OPTION_TYPE:
                    isShowFOK = false;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFOK = false;
                    break;
                default:
                    isShowFOK = false;
            }
            return isShowFOK;
        }
    }

    /**
     * Market prices use the same table as limit prices here, so only F shows FAK and FOK.
     */
    class CFFEXMarketStrategy implements IMarket {

        /**
         * Returns true only for "F"; "FF" has its own case and gives false.
         */
        @Override
        public boolean isShowFAK(String type) {
            boolean isShowFAK;
            switch (type) {
                case FUTURE_TYPE:
                    isShowFAK = true;
                    break;
                case FUTURE_COMBINATION_TYPE:
                    isShowFAK = false;
                    break;
                case OPTION_TYPE:
                    isShowFAK = false;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFAK = false;
                    break;
                default:
                    isShowFAK = false;
            }
            return isShowFAK;
        }

        /**
         * Matches isShowFAK, so FOK and FAK are shown together for F only.
         */
        @Override
        public boolean isShowFOK(String type) {
            boolean isShowFOK;
            switch (type) {
                case FUTURE_TYPE:
                    isShowFOK = true;
                    break;
                case FUTURE_COMBINATION_TYPE:
                    isShowFOK = false;
                    break;
                case OPTION_TYPE:
                    isShowFOK = false;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFOK = false;
                    break;
                default:
                    isShowFOK = false;
            }
            return isShowFOK;
        }

    }


    /**
     * 郑州商品交易所
     */
    class ZCEFAKFOK implements IExchange {

        /**
         * Factory for the ZCE strategies, with the same shape as DCEFAKFOK.
         */
        @Override
        public FOKFAKStrategy createStrategy(String priceType) {
            FOKFAKStrategy strategy;
            switch (priceType) {
                case "limit":
                    strategy = new ZCELimitStrategy();
                    break;
                case "market":
                    strategy = new ZCEMarketStrategy();
                    break;
                default:
                    strategy = null;
            }
            return strategy;
        }

    }

    /**
     * Same table as DCELimitStrategy: F, FF and O give true, OO gives false.
     */
    class ZCELimitStrategy implements ILimit {

        /**
         * F and FF fall through to the O label, which sets true; OO and any unknown code give
         * false.
         */
        @Override
        public boolean isShowFAK(String type) {
            boolean isShowFAK;
            switch (type) {
                case FUTURE_TYPE:
                case FUTURE_COMBINATION_TYPE:
                case OPTION_TYPE:
                    isShowFAK = true;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFAK = false;
                    break;
                default:
                    isShowFAK = false;
            }
            return isShowFAK;
        }

        @Override
        public boolean isShowFOK(String type) {
            boolean isShowFOK;
            switch (type) {
                case FUTURE_TYPE:
                case FUTURE_COMBINATION_TYPE:
                case OPTION_TYPE:
                    isShowFOK = true;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFOK = false;
                    break;
                default:
                    isShowFOK = false;
            }
            return isShowFOK;
        }
    }

    /**
     * Market prices keep the limit table at this exchange, so a ZCE lookup gives the same answer
     * for "limit" and "market".
     */
    class ZCEMarketStrategy implements IMarket {

        @Override
        public boolean isShowFAK(String type) {
            boolean isShowFAK;
            switch (type) {
                case FUTURE_TYPE:
                case FUTURE_COMBINATION_TYPE:
                case OPTION_TYPE:
                    isShowFAK = true;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFAK = false;
                    break;
                default:
                    isShowFAK = false;
            }
            return isShowFAK;
        }

        /**
         * Returns the same results as isShowFAK for every type.
         */
        @Override
        public boolean isShowFOK(String type) {
            boolean isShowFOK;
            switch (type) {
                case FUTURE_TYPE:
                case FUTURE_COMBINATION_TYPE:
                case OPTION_TYPE:
                    isShowFOK = true;
                    break;
                case OPTION_COMBINATION_TYPE:
                    isShowFOK = false;
                    break;
                default:
                    isShowFOK = false;
            }
            return isShowFOK;
        }
    }

    /**
     * 上海证券交易所
     */
    class SSEFAKFOK implements IExchange {

        /**
         * Factory for SSE with the same shape, returning strategies that never allow FAK.
         */
        @Override
        public FOKFAKStrategy createStrategy(String priceType) {
            FOKFAKStrategy strategy;
            switch (priceType) {
                case "limit":
                    strategy = new SSELimitStrategy();
                    break;
                case "market":
                    strategy = new SSEMarketStrategy();
                    break;
                default:
                    strategy = null;
            }
            return strategy;
        }
    }

    /**
     * FAK is false for every type, while FOK is shown only for type O.
     */
    class SSELimitStrategy implements ILimit {

        /**
         * All four known types and the default share one false result, so this method returns
         * false for every non-null type.
         */
        @Override
        public boolean isShowFAK(String type) {
            boolean isShowFAK;
            switch (type) {
                case FUTURE_TYPE:
                case FUTURE_COMBINATION_TYPE:
                case OPTION_TYPE:
                case OPTION_COMBINATION_TYPE:
                    isShowFAK = false;
                    break;
                default:
                    isShowFAK = false;
            }
            return isShowFAK;
        }

        /**
         * OO is grouped with the futures types here, leaving O as the only true case; for example,
         * "OO" gives false and "O" gives true.
         */
        @Override
        public boolean isShowFOK(String type) {
            boolean isShowFOK;
            switch (type) {
                case FUTURE_TYPE:
                case FUTURE_COMBINATION_TYPE:
                case OPTION_COMBINATION_TYPE:
                    isShowFOK = false;
                    break;
                case OPTION_TYPE:
                    isShowFOK = true;
                    break;
                default:
                    isShowFOK = false;
            }
            return isShowFOK;
        }
    }

    /**
     * Same table as SSELimitStrategy, so at this exchange the price type does not change the
     * answer.
     */
    class SSEMarketStrategy implements IMarket {

        /**
         * Returns false for all types, as for limit prices.
         */
        @Override
        public boolean isShowFAK(String type) {
            boolean isShowFAK;
            switch (type) {
                case FUTURE_TYPE:
                case FUTURE_COMBINATION_TYPE:
                case OPTION_TYPE:
                case OPTION_COMBINATION_TYPE:
                    isShowFAK = false;
                    break;
                default:
                    isShowFAK = false;
            }
            return isShowFAK;
        }

        /**
         * Only "O" returns true, as for limit prices.
         */
        @Override
        public boolean isShowFOK(String type) {
            boolean isShowFOK;
            switch (type) {
                case FUTURE_TYPE:
                case FUTURE_COMBINATION_TYPE:
                case OPTION_COMBINATION_TYPE:
                    isShowFOK = false;
                    break;
                case OPTION_TYPE:
                    isShowFOK = true;
                    break;
                default:
                    isShowFOK = false;
            }
            return isShowFOK;
        }

    }
}
