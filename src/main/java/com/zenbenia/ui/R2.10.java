package com.zenbenia.ui;
import androidx.annotation.DimenRes;

/**
 * Holds integer ids as compile-time constants. Java copies such values into every class that reads
 * them when that class is compiled, so a changed value here reaches other code only after it is
 * recompiled too. Because they are constants, they can also be used as annotation arguments and
 * switch case labels, which a non-final or runtime-set field cannot.
 */
public final class R2 {
    public static final class dimen {
        /**
         * Ids follow the names sorted as text, not as numbers, one step per name. This is why y2
         * is followed by y20 and y200 rather than by y3. A new name slots into that text order,
         * and every id after it moves up by one.
         */
        @DimenRes
        public static final int y2 = 4378;
        @DimenRes
        public static final int y20 = 4379;
        @DimenRes
        public static final int y200 = 4380;
        @DimenRes
        public static final int y201 = 4381;
        @DimenRes
        public static final int y202 = 4382;
        @DimenRes
        public static final int y203 = 4383;
        @DimenRes
        public static final int y204 = 4384;
        @DimenRes
        public static final int y205 = 4385;
        @DimenRes
        public static final int y206 = 4386;
        @DimenRes
        public static final int y207 = 4387;
        @DimenRes
        public static final int y208 = 4388;
        @DimenRes
        public static final int y209 = 4389;
        /**
         * y21 comes after y209 because "y21" sorts after "y209" as text. Its id, 4390, is one more
         * than 4389 for y209.
         */
        @DimenRes
        public static final int y21 = 4390;
        @DimenRes
        public static final int y210 = 4391;
        @DimenRes
        public static final int y211 = 4392;
        @DimenRes
        public static final int y212 = 4393;
        @DimenRes
        public static final int y213 = 4394;
        @DimenRes
        public static final int y214 = 4395;
        @DimenRes
        public static final int y215 = 4396;
        @DimenRes
        public static final int y216 = 4397;
        @DimenRes
        public static final int y217 = 4398;
        @DimenRes
        public static final int y218 = 4399;
        @DimenRes
        public static final int y219 = 4400;
        @DimenRes
        public static final int y22 = 4401;
        @DimenRes
        public static final int y220 = 4402;
        @DimenRes
        public static final int y221 = 4403;
        @DimenRes
        public static final int y222 = 4404;
        @DimenRes
        public static final int y223 = 4405;
        @DimenRes
        public static final int y224 = 4406;
        @DimenRes
        public static final int y225 = 4407;
        @DimenRes
        public static final int y226 = 4408;
        @DimenRes
        public static final int y227 = 4409;
        @DimenRes
        public static final int y228 = 4410;
        @DimenRes
        public static final int y229 = 4411;
        @DimenRes
        public static final int y23 = 4412;
        @DimenRes
        public static final int y230 = 4413;
        @DimenRes
        public static final int y231 = 4414;
        @DimenRes
        public static final int y232 = 4415;
        @DimenRes
        public static final int y233 = 4416;
        @DimenRes
        public static final int y234 = 4417;
        @DimenRes
        public static final int y235 = 4418;
        @DimenRes
        public static final int y236 = 4419;
        @DimenRes
        public static final int y237 = 4420;
        @DimenRes
        public static final int y238 = 4421;
        @DimenRes
        public static final int y239 = 4422;
        @DimenRes
        public static final int y24 = 4423;
        @DimenRes
        public static final int y240 = 4424;
        @DimenRes
        public static final int y241 = 4425;
        @DimenRes
        public static final int y242 = 4426;
        @DimenRes
        public static final int y243 = 4427;
        @DimenRes
        public static final int y244 = 4428;
        @DimenRes
        public static final int y245 = 4429;
        @DimenRes
        public static final int y246 = 4430;
        @DimenRes
        public static final int y247 = 4431;
        @DimenRes
        public static final int y248 = 4432;
        @DimenRes
        public static final int y249 = 4433;
        @DimenRes
        public static final int y25 = 4434;
        @DimenRes
        public static final int y250 = 4435;
        @DimenRes
        public static final int y251 = 4436;
        @DimenRes
        public static final int y252 = 4437;
        @DimenRes
        public static final int y253 = 4438;
        @DimenRes
        public static final int y254 = 4439;
        @DimenRes
        public static final int y255 = 4440;
        @DimenRes
        public static final int y256 = 4441;
        @DimenRes
        public static final int y257 = 4442;
        @DimenRes
        public static final int y258 = 4443;
        @DimenRes
        public static final int y259 = 4444;
        @DimenRes
        public static final int y26 = 4445;
        @DimenRes
        public static final int y260 = 4446;
        @DimenRes
        public static final int y261 = 4447;
        @DimenRes
        public static final int y262 = 4448;
        @DimenRes
        public static final int y263 = 4449;
        @DimenRes
        public static final int y264 = 4450;
        @DimenRes
        public static final int y265 = 4451;
        @DimenRes
        public static final int y266 = 4452;
        @DimenRes
        public static final int y267 = 4453;
        @DimenRes
        public static final int y268 = 4454;
        @DimenRes
        public static final int y269 = 4455;
        @DimenRes
        public static final int y27 = 4456;
        @DimenRes
        public static final int y270 = 4457;
        @DimenRes
        public static final int y271 = 4458;
        @DimenRes
        public static final int y272 = 4459;
        @DimenRes
        public static final int y273 = 4460;
        @DimenRes
        public static final int y274 = 4461;
        @DimenRes
        public static final int y275 = 4462;
        @DimenRes
        public static final int y276 = 4463;
        @DimenRes
        public static final int y277 = 4464;
        @DimenRes
        public static final int y278 = 4465;
        @DimenRes
        public static final int y279 = 4466;
        @DimenRes
        public static final int y28 = 4467;
        @DimenRes
        public static final int y280 = 4468;
        @DimenRes
        public static final int y281 = 4469;
        @DimenRes
        public static final int y282 = 4470;
        @DimenRes
        public static final int y283 = 4471;
        @DimenRes
        public static final int y284 = 4472;
        @DimenRes
        public static final int y285 = 4473;
        @DimenRes
        public static final int y286 = 4474;
        @DimenRes
        public static final int y287 = 4475;
        @DimenRes
        public static final int y288 = 4476;
        @DimenRes
        public static final int y289 = 4477;
        @DimenRes
        public static final int y29 = 4478;
        @DimenRes
        public static final int y290 = 4479;
        @DimenRes
        public static final int y291 = 4480;
        @DimenRes
        public static final int y292 = 4481;
        @DimenRes
        public static final int y293 = 4482;
        @DimenRes
        public static final int y294 = 4483;
        @DimenRes
        public static final int y295 = 4484;
        @DimenRes
        public static final int y296 = 4485;
        @DimenRes
        public static final int y297 = 4486;
        @DimenRes
        public static final int y298 = 4487;
        @DimenRes
        public static final int y299 = 4488;
        /**
         * y3 takes the id right after y299 (4488 to 4489), since "y3" sorts after every name that
         * starts with "y2".
         */
        @DimenRes
        public static final int y3 = 4489;
        /**
         * y30 follows y3 directly in text order. That places it one id later at 4490, not ten ids
         * after y3.
         */
        @DimenRes
        public static final int y30 = 4490;
        @DimenRes
        public static final int y300 = 4491;
        @DimenRes
        public static final int y301 = 4492;
        @DimenRes
        public static final int y302 = 4493;
        @DimenRes
        public static final int y303 = 4494;
        @DimenRes
        public static final int y304 = 4495;
        @DimenRes
        public static final int y305 = 4496;
        @DimenRes
        public static final int y306 = 4497;
        @DimenRes
        public static final int y307 = 4498;
        @DimenRes
        public static final int y308 = 4499;
        @DimenRes
        public static final int y309 = 4500;
        @DimenRes
        public static final int y31 = 4501;
        @DimenRes
        public static final int y310 = 4502;
        @DimenRes
        public static final int y311 = 4503;
        @DimenRes
        public static final int y312 = 4504;
        @DimenRes
        public static final int y313 = 4505;
        @DimenRes
        public static final int y314 = 4506;
        @DimenRes
        public static final int y315 = 4507;
        @DimenRes
        public static final int y316 = 4508;
        @DimenRes
        public static final int y317 = 4509;
        @DimenRes
        public static final int y318 = 4510;
        @DimenRes
        public static final int y319 = 4511;
        @DimenRes
        public static final int y32 = 4512;
        @DimenRes
        public static final int y320 = 4513;
        @DimenRes
        public static final int y321 = 4514;
        @DimenRes
        public static final int y322 = 4515;
        @DimenRes
        public static final int y323 = 4516;
        @DimenRes
        public static final int y324 = 4517;
        @DimenRes
        public static final int y325 = 4518;
        @DimenRes
        public static final int y326 = 4519;
        @DimenRes
        public static final int y327 = 4520;
        @DimenRes
        public static final int y328 = 4521;
        @DimenRes
        public static final int y329 = 4522;
        @DimenRes
        public static final int y33 = 4523;
        @DimenRes
        public static final int y330 = 4524;
        @DimenRes
        public static final int y331 = 4525;
        @DimenRes
        public static final int y332 = 4526;
        @DimenRes
        public static final int y333 = 4527;
        @DimenRes
        public static final int y334 = 4528;
        @DimenRes
        public static final int y335 = 4529;
        @DimenRes
        public static final int y336 = 4530;
        @DimenRes
        public static final int y337 = 4531;
        @DimenRes
        public static final int y338 = 4532;
        @DimenRes
        public static final int y339 = 4533;
        @DimenRes
        public static final int y34 = 4534;
        @DimenRes
        public static final int y340 = 4535;
        @DimenRes
        public static final int y341 = 4536;
        @DimenRes
        public static final int y342 = 4537;
        @DimenRes
        public static final int y343 = 4538;
        @DimenRes
        public static final int y344 = 4539;
        @DimenRes
        public static final int y345 = 4540;
        @DimenRes
        public static final int y346 = 4541;
        @DimenRes
        public static final int y347 = 4542;
        @DimenRes
        public static final int y348 = 4543;
        @DimenRes
        public static final int y349 = 4544;
        @DimenRes
        public static final int y35 = 4545;
        @DimenRes
        public static final int y350 = 4546;
        @DimenRes
        public static final int y351 = 4547;
        @DimenRes
        public static final int y352 = 4548;
        @DimenRes
        public static final int y353 = 4549;
        @DimenRes
        public static final int y354 = 4550;
        @DimenRes
        public static final int y355 = 4551;
        @DimenRes
        public static final int y356 = 4552;
        @DimenRes
        public static final int y357 = 4553;
        @DimenRes
        public static final int y358 = 4554;
        @DimenRes
        public static final int y359 = 4555;
        @DimenRes
        public static final int y36 = 4556;
        @DimenRes
        public static final int y360 = 4557;
        @DimenRes
        public static final int y361 = 4558;
        @DimenRes
        public static final int y362 = 4559;
        @DimenRes
        public static final int y363 = 4560;
        @DimenRes
        public static final int y364 = 4561;
        @DimenRes
        public static final int y365 = 4562;
        @DimenRes
        public static final int y366 = 4563;
        @DimenRes
        public static final int y367 = 4564;
        @DimenRes
        public static final int y368 = 4565;
        @DimenRes
        public static final int y369 = 4566;
        @DimenRes
        public static final int y37 = 4567;
        @DimenRes
        public static final int y370 = 4568;
        @DimenRes
        public static final int y371 = 4569;
        @DimenRes
        public static final int y372 = 4570;
        @DimenRes
        public static final int y373 = 4571;
        @DimenRes
        public static final int y374 = 4572;
        @DimenRes
        public static final int y375 = 4573;
        @DimenRes
        public static final int y376 = 4574;
        @DimenRes
        public static final int y377 = 4575;
        @DimenRes
        public static final int y378 = 4576;
        @DimenRes
        public static final int y379 = 4577;
        @DimenRes
        public static final int y38 = 4578;
        @DimenRes
        public static final int y380 = 4579;
        @DimenRes
        public static final int y381 = 4580;
        @DimenRes
        public static final int y382 = 4581;
        @DimenRes
        public static final int y383 = 4582;
        @DimenRes
        public static final int y384 = 4583;
        @DimenRes
        public static final int y385 = 4584;
        @DimenRes
        public static final int y386 = 4585;
        @DimenRes
        public static final int y387 = 4586;
        @DimenRes
        public static final int y388 = 4587;
        @DimenRes
        public static final int y389 = 4588;
        @DimenRes
        public static final int y39 = 4589;
        @DimenRes
        public static final int y390 = 4590;
        @DimenRes
        public static final int y391 = 4591;
        @DimenRes
        public static final int y392 = 4592;
        @DimenRes
        public static final int y393 = 4593;
        @DimenRes
        public static final int y394 = 4594;
        @DimenRes
        public static final int y395 = 4595;
        @DimenRes
        public static final int y396 = 4596;
        @DimenRes
        public static final int y397 = 4597;
        @DimenRes
        public static final int y398 = 4598;
        @DimenRes
        public static final int y399 = 4599;
        /**
         * y4 comes after y399, just as y3 came after y299. The gap between y3 and y4 is 4600 -
         * 4489 = 111 ids: y3 itself, y30 to y39 and y300 to y399.
         */
        @DimenRes
        public static final int y4 = 4600;
        @DimenRes
        public static final int y40 = 4601;
        @DimenRes
        public static final int y400 = 4602;
        @DimenRes
        public static final int y401 = 4603;
        @DimenRes
        public static final int y402 = 4604;
        @DimenRes
        public static final int y403 = 4605;
        @DimenRes
        public static final int y404 = 4606;
        @DimenRes
        public static final int y405 = 4607;
        @DimenRes
        public static final int y406 = 4608;
        @DimenRes
        public static final int y407 = 4609;
        @DimenRes
        public static final int y408 = 4610;
        @DimenRes
        public static final int y409 = 4611;
        @DimenRes
        public static final int y41 = 4612;
        @DimenRes
        public static final int y410 = 4613;
        @DimenRes
        public static final int y411 = 4614;
        @DimenRes
        public static final int y412 = 4615;
        @DimenRes
        public static final int y413 = 4616;
        @DimenRes
        public static final int y414 = 4617;
        @DimenRes
        public static final int y415 = 4618;
        @DimenRes
        public static final int y416 = 4619;
        @DimenRes
        public static final int y417 = 4620;
        @DimenRes
        public static final int y418 = 4621;
        @DimenRes
        public static final int y419 = 4622;
        @DimenRes
        public static final int y42 = 4623;
        @DimenRes
        public static final int y420 = 4624;
        @DimenRes
        public static final int y421 = 4625;
        @DimenRes
        public static final int y422 = 4626;
        @DimenRes
        public static final int y423 = 4627;
        @DimenRes
        public static final int y424 = 4628;
        @DimenRes
        public static final int y425 = 4629;
        @DimenRes
        public static final int y426 = 4630;
        @DimenRes
        public static final int y427 = 4631;
        @DimenRes
        public static final int y428 = 4632;
        @DimenRes
        public static final int y429 = 4633;
        @DimenRes
        public static final int y43 = 4634;
        @DimenRes
        public static final int y430 = 4635;
        @DimenRes
        public static final int y431 = 4636;
        @DimenRes
        public static final int y432 = 4637;
        @DimenRes
        public static final int y433 = 4638;
        @DimenRes
        public static final int y434 = 4639;
        @DimenRes
        public static final int y435 = 4640;
        @DimenRes
        public static final int y436 = 4641;
        @DimenRes
        public static final int y437 = 4642;
        @DimenRes
        public static final int y438 = 4643;
        @DimenRes
        public static final int y439 = 4644;
        @DimenRes
        public static final int y44 = 4645;
        @DimenRes
        public static final int y440 = 4646;
        @DimenRes
        public static final int y441 = 4647;
        @DimenRes
        public static final int y442 = 4648;
        @DimenRes
        public static final int y443 = 4649;
        @DimenRes
        public static final int y444 = 4650;
        @DimenRes
        public static final int y445 = 4651;
        @DimenRes
        public static final int y446 = 4652;
        @DimenRes
        public static final int y447 = 4653;
        @DimenRes
        public static final int y448 = 4654;
        @DimenRes
        public static final int y449 = 4655;
        @DimenRes
        public static final int y45 = 4656;
        @DimenRes
        public static final int y450 = 4657;
        @DimenRes
        public static final int y451 = 4658;
        @DimenRes
        public static final int y452 = 4659;
        @DimenRes
        public static final int y453 = 4660;
        @DimenRes
        public static final int y454 = 4661;
        @DimenRes
        public static final int y455 = 4662;
        @DimenRes
        public static final int y456 = 4663;
        @DimenRes
        public static final int y457 = 4664;
        @DimenRes
        public static final int y458 = 4665;
        @DimenRes
        public static final int y459 = 4666;
        @DimenRes
        public static final int y46 = 4667;
        @DimenRes
        public static final int y460 = 4668;
        @DimenRes
        public static final int y461 = 4669;
        @DimenRes
        public static final int y462 = 4670;
        @DimenRes
        public static final int y463 = 4671;
        @DimenRes
        public static final int y464 = 4672;
        @DimenRes
        public static final int y465 = 4673;
        @DimenRes
        public static final int y466 = 4674;
        @DimenRes
        public static final int y467 = 4675;
        @DimenRes
        public static final int y468 = 4676;
        @DimenRes
        public static final int y469 = 4677;
        @DimenRes
        public static final int y47 = 4678;
        @DimenRes
        public static final int y470 = 4679;
        @DimenRes
        public static final int y471 = 4680;
        @DimenRes
        public static final int y472 = 4681;
        @DimenRes
        public static final int y473 = 4682;
        @DimenRes
        public static final int y474 = 4683;
        @DimenRes
        public static final int y475 = 4684;
        @DimenRes
        public static final int y476 = 4685;
        @DimenRes
        public static final int y477 = 4686;
        @DimenRes
        public static final int y478 = 4687;
        @DimenRes
        public static final int y479 = 4688;
        @DimenRes
        public static final int y48 = 4689;
        @DimenRes
        public static final int y480 = 4690;
        @DimenRes
        public static final int y481 = 4691;
        @DimenRes
        public static final int y482 = 4692;
        @DimenRes
        public static final int y483 = 4693;
        @DimenRes
        public static final int y484 = 4694;
        @DimenRes
        public static final int y485 = 4695;
        @DimenRes
        public static final int y486 = 4696;
        @DimenRes
        public static final int y487 = 4697;
        @DimenRes
        public static final int y488 = 4698;
        @DimenRes
        public static final int y489 = 4699;
        @DimenRes
        public static final int y49 = 4700;
        @DimenRes
        public static final int y490 = 4701;
        @DimenRes
        public static final int y491 = 4702;
        @DimenRes
        public static final int y492 = 4703;
        @DimenRes
        public static final int y493 = 4704;
        @DimenRes
        public static final int y494 = 4705;
        @DimenRes
        public static final int y495 = 4706;
        @DimenRes
        public static final int y496 = 4707;
        @DimenRes
        public static final int y497 = 4708;
        @DimenRes
        public static final int y498 = 4709;
        @DimenRes
        public static final int y499 = 4710;
        /**
         * Same step again: y5 = 4711 follows y499 = 4710. The 111-id gap from y4 matches the one
         * from y3.
         */
        @DimenRes
        public static final int y5 = 4711;
        /**
         * After y5, this run goes on only as far as y54. Names from y540 on do not appear.
         */
        @DimenRes
        public static final int y50 = 4712;
        @DimenRes
        public static final int y500 = 4713;
        @DimenRes
        public static final int y501 = 4714;
        @DimenRes
        public static final int y502 = 4715;
        @DimenRes
        public static final int y503 = 4716;
        @DimenRes
        public static final int y504 = 4717;
        @DimenRes
        public static final int y505 = 4718;
        @DimenRes
        public static final int y506 = 4719;
        @DimenRes
        public static final int y507 = 4720;
        @DimenRes
        public static final int y508 = 4721;
        @DimenRes
        public static final int y509 = 4722;
        @DimenRes
        public static final int y51 = 4723;
        @DimenRes
        public static final int y510 = 4724;
        @DimenRes
        public static final int y511 = 4725;
        @DimenRes
        public static final int y512 = 4726;
        @DimenRes
        public static final int y513 = 4727;
        @DimenRes
        public static final int y514 = 4728;
        @DimenRes
        public static final int y515 = 4729;
        @DimenRes
        public static final int y516 = 4730;
        @DimenRes
        public static final int y517 = 4731;
        @DimenRes
        public static final int y518 = 4732;
        @DimenRes
        public static final int y519 = 4733;
        @DimenRes
        public static final int y52 = 4734;
        @DimenRes
        public static final int y520 = 4735;
        @DimenRes
        public static final int y521 = 4736;
        @DimenRes
        public static final int y522 = 4737;
        @DimenRes
        public static final int y523 = 4738;
        @DimenRes
        public static final int y524 = 4739;
        @DimenRes
        public static final int y525 = 4740;
        @DimenRes
        public static final int y526 = 4741;
        @DimenRes
        public static final int y527 = 4742;
        @DimenRes
        public static final int y528 = 4743;
        @DimenRes
        public static final int y529 = 4744;
        @DimenRes
        public static final int y53 = 4745;
        @DimenRes
        public static final int y530 = 4746;
        @DimenRes
        public static final int y531 = 4747;
        @DimenRes
        public static final int y532 = 4748;
        @DimenRes
        public static final int y533 = 4749;
        @DimenRes
        public static final int y534 = 4750;
        @DimenRes
        public static final int y535 = 4751;
        @DimenRes
        public static final int y536 = 4752;
        @DimenRes
        public static final int y537 = 4753;
        @DimenRes
        public static final int y538 = 4754;
        @DimenRes
        public static final int y539 = 4755;
        /**
         * y54 = 4756 is the highest id in this class. A field added with a higher id should go
         * after this one to keep the range unbroken.
         */
        @DimenRes
        public static final int y54 = 4756;
        /**
         * This run holds ids below the one for y2 even though it sits after y54 in the file. y1890
         * = 4336 is the lowest id here, and the run climbs one per field to y199 = 4377. Field
         * order in the file plays no part in the values, so both runs can be read as one list
         * ordered by id.
         */
        @DimenRes
        public static final int y1890 = 4336;
        @DimenRes
        public static final int y1891 = 4337;
        @DimenRes
        public static final int y1892 = 4338;
        @DimenRes
        public static final int y1893 = 4339;
        @DimenRes
        public static final int y1894 = 4340;
        @DimenRes
        public static final int y1895 = 4341;
        @DimenRes
        public static final int y1896 = 4342;
        @DimenRes
        public static final int y1897 = 4343;
        @DimenRes
        public static final int y1898 = 4344;
        @DimenRes
        public static final int y1899 = 4345;
        /**
         * y19 comes between y1899 and y190 because "y19" sorts after "y1899" and before "y190" as
         * text. That gives it 4346, one above 4345 for y1899.
         */
        @DimenRes
        public static final int y19 = 4346;
        /**
         * y190 at 4347 sits just before y1900 at 4348. A shorter name that is a prefix of a longer
         * one always sorts first.
         */
        @DimenRes
        public static final int y190 = 4347;
        @DimenRes
        public static final int y1900 = 4348;
        @DimenRes
        public static final int y1901 = 4349;
        @DimenRes
        public static final int y1902 = 4350;
        @DimenRes
        public static final int y1903 = 4351;
        @DimenRes
        public static final int y1904 = 4352;
        @DimenRes
        public static final int y1905 = 4353;
        @DimenRes
        public static final int y1906 = 4354;
        @DimenRes
        public static final int y1907 = 4355;
        @DimenRes
        public static final int y1908 = 4356;
        @DimenRes
        public static final int y1909 = 4357;
        /**
         * y191 takes 4358, after the ten ids y1900 to y1909 (4348 to 4357).
         */
        @DimenRes
        public static final int y191 = 4358;
        @DimenRes
        public static final int y1910 = 4359;
        @DimenRes
        public static final int y1911 = 4360;
        @DimenRes
        public static final int y1912 = 4361;
        @DimenRes
        public static final int y1913 = 4362;
        @DimenRes
        public static final int y1914 = 4363;
        @DimenRes
        public static final int y1915 = 4364;
        @DimenRes
        public static final int y1916 = 4365;
        @DimenRes
        public static final int y1917 = 4366;
        @DimenRes
        public static final int y1918 = 4367;
        @DimenRes
        public static final int y1919 = 4368;
        /**
         * y192 takes 4369, after y1910 to y1919 (4359 to 4368), so the same ten-id block repeats.
         */
        @DimenRes
        public static final int y192 = 4369;
        /**
         * y1920 is the last four-digit name in this run. From here on only three-digit names
         * remain, up to y199.
         */
        @DimenRes
        public static final int y1920 = 4370;
        /**
         * From y193 to y199 there are no four-digit names in between, so each id is just one above
         * the last: 4371 to 4377.
         */
        @DimenRes
        public static final int y193 = 4371;
        @DimenRes
        public static final int y194 = 4372;
        @DimenRes
        public static final int y195 = 4373;
        @DimenRes
        public static final int y196 = 4374;
        @DimenRes
        public static final int y197 = 4375;
        @DimenRes
        public static final int y198 = 4376;
        /**
         * y199 = 4377 is the top of this run. The id that follows, 4378, belongs to y2 at the
         * start of the class. Together the two runs make 42 + 379 = 421 ids from 4336 to 4756 with
         * no gaps.
         */
        @DimenRes
        public static final int y199 = 4377;
    }
}
