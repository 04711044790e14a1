package com.zenbenia.data.bean.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ContractTest {

    private static Contract contract(String contractNo) {
        Contract contract = new Contract();
        contract.setContractNo(contractNo);
        return contract;
    }

    @Test
    public void anOptionsTargetDropsTheStrikeAndTakesTheFuturesType() {
        // The type letter O becomes F, and everything from the C or P after the month is dropped.
        assertEquals("DCE|F|M|2409", contract("DCE|O|M|2409C3000").optionToTarget());
        assertEquals("DCE|F|M|2409", contract("DCE|O|M|2409P2800").optionToTarget());
        // A futures number comes back unchanged.
        assertEquals("SHFE|F|CU|2405", contract("SHFE|F|CU|2405").optionToTarget());
    }

    @Test
    public void theKindOfContractIsReadFromItsNumber() {
        Contract option = contract("DCE|O|M|2409C3000");
        assertTrue(option.isOptionContract());
        assertTrue(option.isDCEOptionContract());
        assertFalse(option.isForeignContract());
        // Type S with two months joined by & counts as arbitrage.
        assertTrue(contract("DCE|S|M|2409&2501").isArbitrageContract());
        // An exchange such as COMEX is foreign, while DCE above is not.
        assertTrue(contract("COMEX|F|GC|2412").isForeignContract());
        assertTrue(contract("ZCE|Z|SR|MAIN").isMain());
        assertFalse(contract("SHFE|F|CU|2405").isMarketPriceAvailable());
    }
}
